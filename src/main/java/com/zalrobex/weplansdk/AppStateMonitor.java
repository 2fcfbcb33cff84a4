/*
 * Describes a source of app lifecycle state: whether the app is in the foreground, and the most
 * recent state event with its timestamp, package name and type. Each event type carries an integer
 * code, and the companion helper turns a stored code back into its type.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface AppStateMonitor {
    AppStateEvent getLastEvent();

    boolean isForeground();

    public interface AppStateEvent {

        public enum AppStateType {
            /**
             * Codes run from 0 to 4, and fromCode returns the first type whose code matches, so
             * each code has to stay distinct.
             */
            NONE(0),
            MOVE_TO_FOREGROUND(1),
            MOVE_TO_BACKGROUND(2),
            CONFIGURATION_CHANGE(3),
            USER_INTERACTION(4);
            
            public static final AppStateTypeHelper Companion = new AppStateTypeHelper(null);
            private final int code;

            public static final class AppStateTypeHelper {
                private AppStateTypeHelper() {
                }

                public AppStateTypeHelper(DefaultConstructorMarker defaultConstructorMarker) {
                    this();
                }

                /**
                 * Scans values() in declaration order for a matching code. For example,
                 * fromCode(2) gives MOVE_TO_BACKGROUND, while an unknown code such as 7 or -1
                 * gives NONE rather than null.
                 */
                public final AppStateType fromCode(int code) {
                    AppStateType next;
                    AppStateType[] appStateTypeArrValues = AppStateType.values();
                    int length = appStateTypeArrValues.length;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= length) {
                            next = null;
                            break;
                        }
                        next = appStateTypeArrValues[i2];
                        if (next.getCode() == code) {
                            break;
                        }
                        i2++;
                    }
                    return next == null ? AppStateType.NONE : next;
                }
            }

            AppStateType(int i2) {
                this.code = i2;
            }

            public final int getCode() {
                return this.code;
            }
        }

        long getTimestamp();

        String getPackageName();

        AppStateType getType();
    }
}
