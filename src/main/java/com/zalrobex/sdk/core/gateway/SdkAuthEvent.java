/*
 * Authentication event kinds with an int code and a code-to-constant lookup reachable only through
 * Companion.get. Every constant here carries the code -1.
 */
package com.zalrobex.sdk.core.gateway;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SdkAuthEvent {
    Unknown(-1),
    ApiTokenRefreshed(-1),
    AmazonCredentialRefreshed(-1);

    private final int code;

    public static final Companion Companion = new Companion(null);

    SdkAuthEvent(int value) {
        this.code = value;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Because the scan returns the first match in declaration order and all codes are -1,
         * get(-1) returns Unknown and any other value also falls back to Unknown, so no code maps
         * to ApiTokenRefreshed or AmazonCredentialRefreshed.
         */
        public final SdkAuthEvent get(int value) {
            SdkAuthEvent sdkAuthEvent;
            SdkAuthEvent[] values = SdkAuthEvent.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    sdkAuthEvent = null;
                    break;
                }
                sdkAuthEvent = values[i];
                if (sdkAuthEvent.getCode() == value) {
                    break;
                }
                i++;
            }
            return sdkAuthEvent != null ? sdkAuthEvent : SdkAuthEvent.Unknown;
        }
    }
}
