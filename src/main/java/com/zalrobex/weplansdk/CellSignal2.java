/*
 * Describes a cell signal by its dBm and network type, and derives the signal class from the
 * network type's type descriptor through the static helper that the default method calls.
 */
package com.zalrobex.weplansdk;

public interface CellSignal2 {
    default Class<?> getClassType() {
        return CellSignalHelper.getNetworkClass(this);
    }

    int getDbm();

    NetworkType getNetworkType();

    public static final class CellSignalHelper {
        public static Class<?> getNetworkClass(CellSignal2 cellSignal2) {
            return cellSignal2.getNetworkType().getType().getSignalClass();
        }
    }
}
