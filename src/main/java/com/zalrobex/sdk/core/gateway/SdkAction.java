/*
 * Integer codes for actions the client app can request, with lookup from a code back to a
 * constant. Unknown carries -1 and doubles as the fallback for any code that has no match, so
 * callers always get a non-null constant.
 */
package com.zalrobex.sdk.core.gateway;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Actions that ClientApp may perform in this SDK.
 */
public enum SdkAction {
    Unknown(-1),
    Init(100),
    ReattachNotification(101),
    ShowOverlayGlobalThroughput(102),
    ShowOverlayAppThroughput(103),
    RefreshKpiSettings(104),
    LogEvents(105),
    RefreshEvent(106);

    private final int code;

    public static final Companion Companion = new Companion(null);

    SdkAction(int value) {
        this.code = value;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Static form of Companion.get, for Kotlin callers.
     */
    public static SdkAction get(int value) {
        return Companion.get(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument. For example, get(104) returns RefreshKpiSettings, while get(999) finds no
         * match and returns Unknown, as does get(-1), which matches Unknown directly.
         */
        public final SdkAction get(int value) {
            SdkAction sdkAction;
            SdkAction[] values = SdkAction.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    sdkAction = null;
                    break;
                }
                sdkAction = values[i];
                if (sdkAction.getCode() == value) {
                    break;
                }
                i++;
            }
            return sdkAction != null ? sdkAction : SdkAction.Unknown;
        }
    }
}
