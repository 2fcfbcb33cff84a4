/*
 * Defines the thresholds used for cell-based mobility hints and how they move to and from JSON.
 * DefaultCellHintsConfig supplies fixed values with the feature turned off. Serializing and
 * parsing both go through one Serializer that CellHintsProvider creates lazily from
 * ProviderLazyInitializer on first use. The default toJsonString and DefaultCellHintsConfig both
 * route through CellHintsJson to that shared serializer.
 */
package com.zalrobex.weplansdk;

public interface CellHintsConfig {

    final class CellHintsJson {
        public static String toJson(CellHintsConfig config) {
            // Can call the private getProvider because nested classes of the same interface share
            // private access.
            return defaultProvider.getProvider().serialize(config);
        }
    }

    final class CellHintsProvider {
        static final CellHintsProvider INSTANCE = new CellHintsProvider();
        /**
         * Kotlin's lazy without a mode is synchronized, so concurrent first calls still build only
         * one serializer.
         */
        private static final kotlin.Lazy providerLazy = kotlin.LazyKt.lazy(ProviderLazyInitializer.INSTANCE);

        private CellHintsProvider() {
        }

        private final Serializer<CellHintsConfig> getProvider() {
            return (Serializer) providerLazy.getValue();
        }

        /**
         * Returns null for null input; otherwise the deserialized value is cast to
         * CellHintsConfig.
         */
        public final CellHintsConfig parse(String serialized) {
            if (serialized == null) {
                return null;
            }
            return (CellHintsConfig) getProvider().deserialize(serialized);
        }
    }

    final class DefaultCellHintsConfig implements CellHintsConfig {
        public static final DefaultCellHintsConfig INSTANCE = new DefaultCellHintsConfig();

        private DefaultCellHintsConfig() {
        }

        @Override
        public boolean isEnabled() {
            // The default config reports the feature as disabled, even though every threshold
            // still has a value.
            return false;
        }

        @Override
        public int getHintCellsMinForInVehicle() {
            return 4;
        }

        @Override
        public int getHintMaxTimeCellMinutes() {
            return 15;
        }

        @Override
        public int getHintNeighboringCellsMin() {
            return 7;
        }

        @Override
        public int getHintConcentratedCellsMinForInVehicle() {
            return 6;
        }

        @Override
        public int getUnlockStillLocationDistance() {
            return 50;
        }

        @Override
        public double getTriggerLockGpsSpeed() {
            // The only threshold of type double.
            return 5.8d;
        }

        @Override
        public int getHintCellsMaxForStill() {
            return 1;
        }

        @Override
        public int getMinWindowsForMobilityChange() {
            return 3;
        }

        @Override
        public String toJsonString() {
            return CellHintsJson.toJson(this);
        }
    }

    /**
     * Interface field, so it is implicitly static and final and shared by every implementation.
     */
    CellHintsProvider defaultProvider = CellHintsProvider.INSTANCE;

    int getHintCellsMaxForStill();

    int getHintCellsMinForInVehicle();

    int getHintConcentratedCellsMinForInVehicle();

    int getHintMaxTimeCellMinutes();

    int getHintNeighboringCellsMin();

    int getMinWindowsForMobilityChange();

    double getTriggerLockGpsSpeed();

    int getUnlockStillLocationDistance();

    boolean isEnabled();

    default String toJsonString() {
        return CellHintsJson.toJson(this);
    }
}
