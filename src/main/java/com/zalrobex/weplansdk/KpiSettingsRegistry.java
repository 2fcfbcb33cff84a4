/*
 * Defines a registry of per-KPI PolicyProvider settings with one getter per kind, plus a default
 * lookup that picks the getter for a DataCollectorType. Settings round-trip through JSON via
 * KpiSettingsProvider. The provider builds a Serializer for KpiSettingsRegistry lazily on first
 * use and reuses it for both toJsonString and fromJsonString. The Companion field exposes the
 * provider's single instance, so callers deserialize with Companion.fromJsonString.
 */
package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

public interface KpiSettingsRegistry {

    KpiSettingsProvider Companion = KpiSettingsProvider.instance;

    default PolicyProvider getSetting(DataCollectorType kpi) {
        return KpiSettingsHelper.getSetting(this, kpi);
    }

    PolicyProvider getIndoorKpiSetting();

    PolicyProvider getCellDataKpiSetting();

    PolicyProvider getAppCellTrafficKpiSetting();

    PolicyProvider getAppThroughputKpiSetting();

    PolicyProvider getAppStatsKpiSetting();

    PolicyProvider getAppUsageKpiSetting();

    PolicyProvider getBatteryKpiSetting();

    PolicyProvider getGlobalThrouhputKpiSetting();

    PolicyProvider getLocationCellKpiSetting();

    PolicyProvider getMobilityKpiSetting();

    PolicyProvider getNetworkDevicesKpiSetting();

    PolicyProvider getPhoneCallKpiSetting();

    PolicyProvider getPingKpiSetting();

    PolicyProvider getScreenKpiSetting();

    PolicyProvider getLocationGroupKpiSetting();

    PolicyProvider getScanWifiKpiSetting();

    default String toJsonString() {
        return KpiSettingsHelper.toJsonString(this);
    }

    PolicyProvider getMarketShareKpiSettings();

    final class KpiSettingsHelper {

        public static PolicyProvider getSetting(KpiSettingsRegistry $receiver, DataCollectorType kpi) {
            // A null kind throws NullPointerException at the switch itself. A kind with no case
            // here leaves the switch and raises NoWhenBranchMatchedException.
            switch (kpi) {

                case ScanWifi: return $receiver.getScanWifiKpiSetting();
                case LocationGroup: return $receiver.getLocationGroupKpiSetting();
                case AppUsage: return $receiver.getAppUsageKpiSetting();
                // ActiveSnapshot shares the indoor setting with Indoor rather than having its own
                // getter.
                case ActiveSnapshot: return $receiver.getIndoorKpiSetting();
                case AppCellTraffic: return $receiver.getAppCellTrafficKpiSetting();
                case CellData: return $receiver.getCellDataKpiSetting();
                case AppThroughput: return $receiver.getAppThroughputKpiSetting();
                case GlobalThrouhput: return $receiver.getGlobalThrouhputKpiSetting();
                case Mobility: return $receiver.getMobilityKpiSetting();
                case PhoneCall: return $receiver.getPhoneCallKpiSetting();
                case LocationCell: return $receiver.getLocationCellKpiSetting();
                case Ping: return $receiver.getPingKpiSetting();
                case AppStats: return $receiver.getAppStatsKpiSetting();
                case Indoor: return $receiver.getIndoorKpiSetting();
                case Battery: return $receiver.getBatteryKpiSetting();
                case Screen: return $receiver.getScreenKpiSetting();
                case NetworkDevices: return $receiver.getNetworkDevicesKpiSetting();
            }

            throw new NoWhenBranchMatchedException();
        }

        public static String toJsonString(KpiSettingsRegistry $receiver) {
            // Fetches the shared lazily built serializer through the Companion instance and writes
            // this registry with it.
            return KpiSettingsProvider.providerOf(Companion).serialize($receiver);
        }

    }


    final class KpiSettingsProvider {
        private KpiSettingsProvider() {
        }

        /**
         * Built on the first getValue call by KpiSettingsRegistrySerializerProvider. Kotlin's
         * default lazy is synchronized, so concurrent first calls still create only one
         * serializer.
         */
        private static final Lazy lazyProvider = LazyKt.lazy(KpiSettingsRegistrySerializerProvider.instance);

        private final Serializer<KpiSettingsRegistry> getProvider() {
            return (Serializer<KpiSettingsRegistry>) lazyProvider.getValue();
        }

        public static final Serializer<KpiSettingsRegistry> providerOf(KpiSettingsProvider provider) {
            return provider.getProvider();
        }

        public final KpiSettingsRegistry fromJsonString(String str) {
            // A null string gives a null registry and never reaches the deserializer.
            if (str == null) return null;
            return (KpiSettingsRegistry) this.getProvider().deserialize(str);
        }

        /**
         * The only instance, since the constructor is private.
         */
        final static KpiSettingsProvider instance = new KpiSettingsProvider();
    }


}
