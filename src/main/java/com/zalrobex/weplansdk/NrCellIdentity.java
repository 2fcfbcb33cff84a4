/*
 * Interface for NR cell identities that fills CellInfo3's generic members from two NR-specific
 * values. The channel comes from getPrimarySignal, the physical cell id comes from getPci, and the
 * cell type is always NetworkType.NR. The nested helper offers the same mappings as static
 * functions that take the identity as a receiver.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

public interface NrCellIdentity extends CellInfo3 {

    int getPci();

    int getPrimarySignal();

    @Override
    default Class<?> getCellIdentity2() {
        // Uses CellInfo3's shared default type lookup for this identity.
        return CellInfo3.CellInfoUtils.getDefaultType(this);
    }

    @Override
    default int getChannel() {
        return getPrimarySignal();
    }

    @Override
    default NetworkType getCellType() {
        return NrCellIdentityHelper.getCellType(this);
    }

    @Override
    default int getPhysicalCellId() {
        return getPci();
    }

    public static final class NrCellIdentityHelper {
        @NotNull
        public static NetworkType getCellType(@NotNull NrCellIdentity $receiver) {
            return NetworkType.NR;
        }

        @NotNull
        public static Class<?> getDelegateClass(@NotNull NrCellIdentity $receiver) {
            return CellInfo3.CellInfoUtils.getDefaultType($receiver);
        }

        public static int getPci2(@NotNull NrCellIdentity $receiver) {
            return $receiver.getPci();
        }

        /**
         * Returns the primary signal value, the same number that getChannel yields.
         */
        public static int getCellIdValue(@NotNull NrCellIdentity $receiver) {
            return $receiver.getPrimarySignal();
        }
    }
}
