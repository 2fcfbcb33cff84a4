/*
 * Top-level SDK event categories with int codes 201 to 203 and a lookup from code to constant
 * through Companion.get or the static get. Unknown (-1) is both a real constant and the fallback
 * for unmatched codes, so lookups never return null.
 */
package com.zalrobex.sdk.core.gateway;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SdkEvent {
    Unknown(-1),
    Init(201),
    Auth(202),
    Crash(203);

    private final int code;

    public static final Companion Companion = new Companion(null);

    SdkEvent(int value) {
        this.code = value;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Static form of Companion.get, for Kotlin callers.
     */
    public static SdkEvent get(int value) {
        return Companion.get(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Walks values() in declaration order, stopping at the first constant with an equal code.
         * For example, get(202) returns Auth, whereas get(200) runs off the end of the array and
         * returns Unknown instead of null.
         */
        public final SdkEvent get(int value) {
            SdkEvent sdkEvent;
            SdkEvent[] values = SdkEvent.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    sdkEvent = null;
                    break;
                }
                sdkEvent = values[i];
                if (sdkEvent.getCode() == value) {
                    break;
                }
                i++;
            }
            return sdkEvent != null ? sdkEvent : SdkEvent.Unknown;
        }
    }
}
