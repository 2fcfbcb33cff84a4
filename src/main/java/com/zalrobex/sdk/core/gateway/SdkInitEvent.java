/*
 * Outcomes of SDK initialisation with int codes 1 to 3, plus a lookup from code to constant
 * offered as Companion.get and as a static get. Codes not listed map to Unknown (-1), so callers
 * can switch on the result without handling null.
 */
package com.zalrobex.sdk.core.gateway;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SdkInitEvent {
    Unknown(-1),
    Ok(1),
    Error(2),
    Settings(3);

    private final int code;

    public static final Companion Companion = new Companion(null);

    SdkInitEvent(int value) {
        this.code = value;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Static form of Companion.get, for Kotlin callers.
     */
    public static SdkInitEvent get(int value) {
        return Companion.get(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * First match in declaration order wins. For example, get(3) returns Settings and get(2)
         * returns Error, while get(4) finds nothing, leaves the local null, and is turned into
         * Unknown by the final conditional.
         */
        public final SdkInitEvent get(int value) {
            SdkInitEvent sdkInitEvent;
            SdkInitEvent[] values = SdkInitEvent.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    sdkInitEvent = null;
                    break;
                }
                sdkInitEvent = values[i];
                if (sdkInitEvent.getCode() == value) {
                    break;
                }
                i++;
            }
            return sdkInitEvent != null ? sdkInitEvent : SdkInitEvent.Unknown;
        }
    }
}
