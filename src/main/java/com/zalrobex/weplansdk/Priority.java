/*
 * Priority levels, each carrying an integer value. Companion.fromValue maps an integer back to the
 * first constant, in declaration order, that carries it, and falls back to UNKNOWN.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Priority {
    UNKNOWN(-1),
    NONE(0),
    MIN(1),
    MAX(5),
    LOW(2),
    HIGH(4),
    DEFAULT(3),
    UNSPECIFIED(-1000);
    
    public static final Companion Companion = new Companion(null);
    
    private final int value;
    
    public static final class Companion {
        
        private Companion() {        }
        
        public static Priority fromValue(int value) {
            Priority it;
            Priority[] priorities = values();
            int length = priorities.length;
            int i = 0;
            while (true) {
                // No match leaves null, which becomes UNKNOWN below. For example, fromValue(4)
                // gives HIGH, fromValue(-1000) gives UNSPECIFIED, and fromValue(7) gives UNKNOWN.
                if (i >= length) {
                    it = null;
                    break;
                }
                it = priorities[i];
                if (it.getValue() == value) {
                    break;
                }
                i = i + 1;
            }
            Priority it2 = it;
            if (it2 == null) {
                it2 = Priority.UNKNOWN;
            }
            return it2;
        }
        
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
    
    Priority(int i) {
        this.value = i;
    }
    
    public final int getValue() {
        return this.value;
    }
}
