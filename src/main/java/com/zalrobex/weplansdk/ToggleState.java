/*
 * Models a three-way toggle, with Unknown for a missing value, and converts a nullable Boolean to
 * it.
 */
package com.zalrobex.weplansdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ToggleState {
    Unknown(-1, false),
    Enabled(1, true),
    Disabled(0, false);

    public static final Companion Companion;
    private final boolean enabled;

    static {
        Companion = new Companion(null);
    }

    /**
     * The int argument is not stored and only the enabled flag is kept, so Unknown and Disabled
     * both report isEnabled as false.
     */
    private ToggleState(int n2, boolean bl) {
        this.enabled = bl;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public static ToggleState fromBoolean(Boolean bl) {
        return Companion.fromBoolean(bl);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ToggleState fromBoolean(Boolean bl) {
            if (Intrinsics.areEqual((Object)bl, (Object)true)) {
                return Enabled;
            }
            if (Intrinsics.areEqual((Object)bl, (Object)false)) {
                return Disabled;
            }
            if (bl == null) {
                return Unknown;
            }
            // Unreachable, since a Boolean is true, false or null; it serves only to end the when.
            throw new NoWhenBranchMatchedException();
        }
    }

}
