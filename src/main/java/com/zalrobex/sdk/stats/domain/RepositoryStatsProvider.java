package com.zalrobex.sdk.stats.domain;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.domain.call.CallStatsRepository;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStatRepository;
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStatRepository;
import com.zalrobex.sdk.stats.domain.data.AppDataUsageStat;
import com.zalrobex.sdk.stats.domain.data.GlobalDataUsageStat;
import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;
import com.zalrobex.sdk.stats.domain.indoor.IndoorStatsRepository;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStatsRepository;
import com.zalrobex.sdk.stats.domain.log.SdkLog;
import com.zalrobex.sdk.stats.domain.model.SimServiceStateStat;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStatsRepository;
import com.zalrobex.sdk.stats.domain.ping.PingStat;
import com.zalrobex.sdk.stats.domain.ping.PingStatsRepository;
import com.zalrobex.sdk.stats.domain.service.SdkLifeStat;
import com.zalrobex.sdk.stats.domain.service.SdkLifeStatRepository;
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStatRepository;
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStatRepository;
import com.zalrobex.sdk.stats.domain.throughput.LegacyAppThroughputStat;

import java.util.Objects;

/**
 * Maps a stat object or stat class to the repository that stores that kind of stat.
 */
public interface RepositoryStatsProvider {

    Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * instanceof also matches subtypes, so the first matching check wins. Keep a more specific
         * type above its supertype. Returns null for null data and for any type not listed.
         * AppDataUsageStat, GlobalDataUsageStat, SdkLog and SimServiceStateStat get a class here
         * but have no branch in get, so getByData still returns null for them.
         */
        public final Class<Object> getClazz(Object data) {

            return data instanceof LegacyAppThroughputStat
                    ? (Class<Object>) (Class) LegacyAppThroughputStat.class
                    : data instanceof AppThroughputStat
                    ? (Class<Object>) (Class) AppThroughputStat.class
                    : data instanceof GlobalThroughputStat
                            ? (Class<Object>) (Class) GlobalThroughputStat.class
                            : data instanceof CoverageTimeStat
                                    ? (Class<Object>) (Class) CoverageTimeStat.class
                                    : data instanceof LocationCellStat
                                            ? (Class<Object>) (Class) LocationCellStat.class
                                            : data instanceof PingStat
                                                    ? (Class<Object>) (Class) PingStat.class
                                                    : data instanceof SdkLifeStat
                                                            ? (Class<Object>) (Class) SdkLifeStat.class
                                                            : data instanceof CallStat
                                                                    ? (Class<Object>) (Class) CallStat.class
                                                                    : data instanceof NetworkCellStat
                                                                            ? (Class<Object>) (Class) NetworkCellStat.class
                                                                            : data instanceof IndoorStat
                                                                                    ? (Class<Object>) (Class) IndoorStat.class
                                                                                    : data instanceof AppDataUsageStat
                                                                                                ? (Class<Object>) (Class) AppDataUsageStat.class
                                                                                                : data instanceof GlobalDataUsageStat
                                                                                                        ? (Class<Object>) (Class) GlobalDataUsageStat.class
                                                                                                        : data instanceof NetworkDevicesStat
                                                                                                                ? (Class<Object>) (Class) NetworkDevicesStat.class
                                                                                                                : data instanceof SdkLog
                                                                                                                        ? (Class<Object>) (Class) SdkLog.class
                                                                                                                        : data instanceof SimServiceStateStat
                                                                                                                                ? (Class<Object>) (Class) SimServiceStateStat.class
                                                                                                                                : null;
        }
    }

    public static final class DefaultImpls {

        /**
         * Null when data is null or getClazz has no class for it. Otherwise this is whatever get
         * returns for that class, which may also be null.
         */
        public static StatRepository<Object, Object> getByData(RepositoryStatsProvider provider, Object data) {
            Class<Object> clazz = RepositoryStatsProvider.Companion.getClazz(data);
            if (clazz != null) {
                return provider.get(clazz);
            }
            return null;
        }

        /**
         * Compares classes for equality, not assignability, so a subclass of a listed type gets
         * null. The casts are unchecked: if T does not match the stored stat type, the failure
         * shows up only when the repository is used.
         */
        public static <T, R extends T> StatRepository<T, R> get(RepositoryStatsProvider provider, Class<T> clazz) {
            if (Objects.equals(clazz, LegacyAppThroughputStat.class)) {
                // Has its own getter, though it is typed like the app throughput repository.
                return (StatRepository<T, R>) (StatRepository) provider.getLegacyAppThroughputStatRepository();
            }
            if (Objects.equals(clazz, AppThroughputStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getAppThroughputStatRepository();
            }
            if (Objects.equals(clazz, GlobalThroughputStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getGlobalThroughputStatRepository();
            }
            if (Objects.equals(clazz, CoverageTimeStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getCoverageTimeStatRepository();
            }
            if (Objects.equals(clazz, LocationCellStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getLocationCellStatsRepository();
            }
            if (Objects.equals(clazz, PingStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getPingStatsRepository();
            }
            if (Objects.equals(clazz, SdkLifeStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getSdkLifeStatRepository();
            }
            if (Objects.equals(clazz, CallStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getCallStatsRepository();
            }
            if (Objects.equals(clazz, NetworkCellStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getNetworkCellStatsRepository();
            }
            if (Objects.equals(clazz, IndoorStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getIndoorStatsRepository();
            }
            if (Objects.equals(clazz, NetworkDevicesStat.class)) {
                return (StatRepository<T, R>) (StatRepository) provider.getNetworkDevicesStatsRepository();
            }
            // Reached for AppDataUsageStat, GlobalDataUsageStat, SdkLog, SimServiceStateStat and
            // any other class.
            return null;
        }
    }

    /**
     * Null when the data's type has no repository.
     */
    default StatRepository<Object, Object> getByData(Object data) {
        return DefaultImpls.getByData(this, data);
    }

    default <T, R extends T> StatRepository<T, R> get(Class<T> clazz) {
        return DefaultImpls.get(this, clazz);
    }

    static Class<Object> getClazz(Object data) {
        return Companion.getClazz(data);
    }

    GlobalThroughputStatRepository<GlobalThroughputStat> getGlobalThroughputStatRepository();

    LocationCellStatsRepository<LocationCellStat> getLocationCellStatsRepository();

    IndoorStatsRepository<IndoorStat> getIndoorStatsRepository();

    AppThroughputStatRepository<AppThroughputStat> getAppThroughputStatRepository();

    SdkLifeStatRepository<SdkLifeStat> getSdkLifeStatRepository();

    CoverageTimeStatRepository<CoverageTimeStat> getCoverageTimeStatRepository();

    CallStatsRepository<CallStat> getCallStatsRepository();

    NetworkCellStatRepository<NetworkCellStat> getNetworkCellStatsRepository();

    AppThroughputStatRepository<AppThroughputStat> getLegacyAppThroughputStatRepository();

    NetworkDevicesStatsRepository<NetworkDevicesStat> getNetworkDevicesStatsRepository();

    PingStatsRepository<PingStat> getPingStatsRepository();
}
