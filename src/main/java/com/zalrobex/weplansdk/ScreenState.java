/*
 * An enum of screen states, each with an integer code and an active flag; only ACTIVE is active.
 * fromValue and the companion's fromCode map a stored code back by a linear search over values().
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ScreenState {
    UNKNOWN(-1, false),
    ACTIVE(1, true),
    INACTIVE(0, false);

    private final int code;
    private final boolean active;

    ScreenState(int code, boolean active) {
        this.code = code;
        this.active = active;
    }

    public final int getCode() {
        return code;
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * An alias of isActive, just as getValue is an alias of getCode.
     */
    public final boolean isOn() {
        return active;
    }

    public final int getValue() {
        return code;
    }

    public static ScreenState fromValue(int value) {
        return companion.fromCode(value);
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ScreenState fromCode(int code) {
            ScreenState connectionState = null;
            for (ScreenState value : ScreenState.values()) {
                if (value.getCode() == code) {
                    connectionState = value;
                    break;
                }
            }

            // Unmatched codes fall back to UNKNOWN, so this never returns null; for example, 5
            // gives UNKNOWN while 0 gives INACTIVE.
            return connectionState == null ? ScreenState.UNKNOWN : connectionState;
        }
    }

}
