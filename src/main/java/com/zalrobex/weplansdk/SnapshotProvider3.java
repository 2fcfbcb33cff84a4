/*
 * A list of SIM slots with a readiness flag and primary, secondary and current snapshots. The
 * helper defines the default snapshot as the current one.
 */
package com.zalrobex.weplansdk;

public interface SnapshotProvider3 extends ItemList<SimSlot> {

    boolean isReady();

    SimSlot getPrimarySnapshot();

    SimSlot getSecondarySnapshot();

    SimSlot getCurrentSnapshot();

    /** Default implementations for the interface methods **/
    @SuppressWarnings("unused")
    final class SnapshotProviderDefaults {

        /**
         * Returns whatever getCurrentSnapshot gives, including null if the provider returns null.
         */
        public static SimSlot getDefaultSnapshot(SnapshotProvider3 provider) {
            return provider.getCurrentSnapshot();
        }

    }

}
