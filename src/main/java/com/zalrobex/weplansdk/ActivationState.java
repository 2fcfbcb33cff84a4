/*
 * Enumerates activation states that each carry a numeric value and a separate priority, and maps
 * either number back to a state by scanning the constants in declaration order, returning Unknown
 * when nothing matches.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ActivationState {
    /**
     * Unknown holds -1 for both numbers, so fromValue(-1) and fromPriority(-1) return it, as does
     * any number that matches no constant.
     */
    Unknown(-1, -1),
    Disabled(0, 1),
    WhiteListed(2, 2),
    /**
     * Enabled's value 1 and priority 3 differ, so fromValue(1) gives Enabled while fromPriority(1)
     * gives Disabled.
     */
    Enabled(1, 3);

    public static final Companion Companion;
    private final int priority;
    private final int value;

    static {
        Companion = new Companion(null);
    }

    private ActivationState(int n2, int n3) {
        this.value = n2;
        this.priority = n3;
    }

    protected final int getPriority() {
        return this.priority;
    }

    public final int getValue() {
        return this.value;
    }

    public static ActivationState fromValue(int n) {
        return Companion.fromValue(n);
    }

    public static ActivationState fromPriority(int n) {
        return Companion.fromPriority(n);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ActivationState fromValue(int n) {
            for (ActivationState activationState : ActivationState.values()) {
                if (activationState.getValue() == n) {
                    return activationState;
                }
            }
            return ActivationState.Unknown;
        }

        public final ActivationState fromPriority(int n) {
            for (ActivationState activationState : ActivationState.values()) {
                if (activationState.getPriority() == n) {
                    return activationState;
                }
            }
            return ActivationState.Unknown;
        }
    }

}
