/*
 * Enumerates subscription kinds, each with a fixed integer code from -1 to 3 and a display label
 * matching its name, and maps a code back to its type.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SubscriptionType {
    Unknown(-1, "Unknown"),
    Default(0, "Default"),
    Data(1, "Data"),
    Voice(2, "Voice"),
    Sim(3, "Sim");
    
    public static final Companion companion = new Companion(null);
    private final int code;
    private final String label;

    SubscriptionType(int i, String str) {
        this.code = i;
        this.label = str;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans values in declaration order and returns the first with an equal code; fromCode(1)
         * gives Data, and any code outside -1 to 3, such as 9, falls back to Unknown rather than
         * returning null.
         */
        public final SubscriptionType fromCode(int i) {
            SubscriptionType subscriptionType;
            SubscriptionType[] values = SubscriptionType.values();
            int length = values.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    subscriptionType = null;
                    break;
                }
                subscriptionType = values[i2];
                if (subscriptionType.getCode() == i) {
                    break;
                }
                i2++;
            }
            return subscriptionType == null ? SubscriptionType.Unknown : subscriptionType;
        }
    }
}
