/*
 * Describes one SIM slot: its index, subscription id, tint color and optional SIM state. By
 * default, describe() returns the SIM id that SimInfo.SimInfoHelper resolves for the slot.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SimSlot extends SimInfo {

    public final class SimSlotDescriber {
        @NotNull
        public static String describe(SimSlot simSlot) {
            return SimInfo.SimInfoHelper.resolveSimId(simSlot);
        }
    }

    @NotNull
    default String describe() {
        return SimSlotDescriber.describe(this);
    }

    @Nullable
    SimState getSimState();

    int getSlotIndex();

    @Override
    int getSubscriptionId();

    int getTintColor();
}
