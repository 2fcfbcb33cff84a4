/*
 * Crash event kinds, each tagged with an int code, plus a lookup from code to constant available
 * both as Companion.get and as a static get. Unknown (-1) is the default whenever a code matches
 * nothing, so the lookup never returns null.
 */
package com.zalrobex.sdk.core.gateway;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SdkCrashEvent {
    Unknown(-1),
    Default(1);

    private final int code;

    public static final Companion Companion = new Companion(null);

    SdkCrashEvent(int value) {
        this.code = value;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Static form of Companion.get, for Kotlin callers.
     */
    public static SdkCrashEvent get(int value) {
        return Companion.get(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan in declaration order returning the first code match. For example, get(1)
         * yields Default, while get(0) or get(2) match nothing and yield Unknown; with only two
         * constants the loop runs at most twice.
         */
        public final SdkCrashEvent get(int value) {
            SdkCrashEvent sdkCrashEvent;
            SdkCrashEvent[] values = SdkCrashEvent.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    sdkCrashEvent = null;
                    break;
                }
                sdkCrashEvent = values[i];
                if (sdkCrashEvent.getCode() == value) {
                    break;
                }
                i++;
            }
            return sdkCrashEvent != null ? sdkCrashEvent : SdkCrashEvent.Unknown;
        }
    }
}
