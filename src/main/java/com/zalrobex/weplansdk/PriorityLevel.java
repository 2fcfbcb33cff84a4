/*
 * Enumerates priority levels, each paired with a lowercase text value, and parses text back to a
 * level through the companion.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PriorityLevel {
    NONE("none"),
    LOW("low"),
    BALANCED("balanced"),
    HIGH("high");

    public static final PriorityLevelCompanion Companion = new PriorityLevelCompanion(null);
    private final String value;

    public static final class PriorityLevelCompanion {
        private PriorityLevelCompanion() {
        }

        public PriorityLevelCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares the text case-sensitively against each constant's value in declaration order.
         * Any unmatched text, such as "High", falls back to NONE. A null argument also gives NONE,
         * because equals returns false for null.
         */
        public final PriorityLevel fromValue(String value) {
            PriorityLevel[] values = PriorityLevel.values();
            int length = values.length;
            PriorityLevel priorityLevel = null;
            for (int i = 0; i < length; i++) {
                if (values[i].getValue().equals(value)) {
                    priorityLevel = values[i];
                    break;
                }
            }
            return priorityLevel != null ? priorityLevel : PriorityLevel.NONE;
        }
    }

    PriorityLevel(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
