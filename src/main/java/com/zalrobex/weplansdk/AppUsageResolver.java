/*
 * Defines a closed set of singleton markers, each tying one snapshot type to one data type whose
 * class must extend or implement SdkVersionInfo. Code can pass one of these instances to choose
 * which snapshot and data pair a repository or controller works with. Because the instances are
 * singletons, they can be compared by identity. Each type pair belongs to one marker, except the
 * pair shared by Indoor and ActiveSnapshot.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;

public abstract class AppUsageResolver<SNAPSHOT, DATA extends SdkVersionInfo> {

    /**
     * A private constructor means that only the nested classes below can extend this class, so the
     * set of resolvers is fixed here.
     */
    private AppUsageResolver() {}

    public static final class Ping extends AppUsageResolver<NetworkSnapshot, SequencedDatedItem> {
        public static final Ping INSTANCE = new Ping();
        /**
         * Both fields point to the same object, so comparing against either one gives the same
         * result.
         */
        public static final Ping instance = INSTANCE;

        private Ping() {}
    }

    public static final class Indoor extends AppUsageResolver<NetworkSnapshot2, IndexedSource> {
        public static final Indoor INSTANCE = new Indoor();
        public static final Indoor instance = INSTANCE;

        private Indoor() {}
    }

    /**
     * This has the same type arguments as Indoor. Only the instance tells the
     * two apart, so selecting a resolver by its generic types cannot separate them.
     */
    public static final class ActiveSnapshot extends AppUsageResolver<NetworkSnapshot2, IndexedSource> {
        public static final ActiveSnapshot INSTANCE = new ActiveSnapshot();
        public static final ActiveSnapshot instance = INSTANCE;

        private ActiveSnapshot() {}
    }

    /**
     * This pair matches the type arguments of LocationCellKpiController and the CountableItem
     * bound of CountableKpiRepository, whose saveSnapshot takes a NetworkSnapshot3.
     */
    public static final class LocationCell extends AppUsageResolver<NetworkSnapshot3, CountableItem> {
        public static final LocationCell INSTANCE = new LocationCell();
        public static final LocationCell instance = INSTANCE;

        private LocationCell() {}
    }

    public static final class PhoneCall extends AppUsageResolver<ConnectionEvent, RelationLinePlan> {
        public static final PhoneCall INSTANCE = new PhoneCall();
        public static final PhoneCall instance = INSTANCE;

        private PhoneCall() {}
    }

    public static final class GlobalThroughput extends AppUsageResolver<ConnectionSnapshot4, SimSlotInfo> {
        public static final GlobalThroughput INSTANCE = new GlobalThroughput();
        public static final GlobalThroughput instance = INSTANCE;

        private GlobalThroughput() {}
    }

    public static final class AppUsage extends AppUsageResolver<CellAppSnapshot, CellularSnapshot> {
        public static final AppUsage INSTANCE = new AppUsage();
        public static final AppUsage instance = INSTANCE;

        private AppUsage() {}
    }

    public static final class CellData extends AppUsageResolver<TrafficStats2, CellCreationInfo> {
        public static final CellData INSTANCE = new CellData();
        public static final CellData instance = INSTANCE;

        private CellData() {}
    }

    public static final class Battery extends AppUsageResolver<CellSnapshot2, RelationLineData> {
        public static final Battery INSTANCE = new Battery();
        public static final Battery instance = INSTANCE;

        private Battery() {}
    }

    public static final class AppCellTraffic extends AppUsageResolver<TelephonySnapshot, CellIdentityInfo> {
        public static final AppCellTraffic INSTANCE = new AppCellTraffic();
        public static final AppCellTraffic instance = INSTANCE;

        private AppCellTraffic() {}
    }

    public static final class ScanWifi extends AppUsageResolver<WifiScan, CellNetworkInfo> {
        public static final ScanWifi INSTANCE = new ScanWifi();
        public static final ScanWifi instance = INSTANCE;

        private ScanWifi() {}
    }

    public static final class AppThroughput extends AppUsageResolver<AppUsageInfo, LinePlanned> {
        public static final AppThroughput INSTANCE = new AppThroughput();
        public static final AppThroughput instance = INSTANCE;

        private AppThroughput() {}
    }

    /**
     * The snapshot type is Unit, matching AppStatsProvider, which is typed
     * KpiController<AppUsageRecord, Unit> and has no real snapshot payload.
     */
    public static final class AppStats extends AppUsageResolver<Unit, AppUsageRecord> {
        public static final AppStats INSTANCE = new AppStats();
        public static final AppStats instance = INSTANCE;

        private AppStats() {}
    }

    public static final class NetworkDevices extends AppUsageResolver<ServiceSession, SlotInfo> {
        public static final NetworkDevices INSTANCE = new NetworkDevices();
        public static final NetworkDevices instance = INSTANCE;

        private NetworkDevices() {}
    }

    public static final class LocationGroup extends AppUsageResolver<ScanSession, CellTimeInfo> {
        public static final LocationGroup INSTANCE = new LocationGroup();
        public static final LocationGroup instance = INSTANCE;

        private LocationGroup() {}
    }

    /**
     * CellSubscriptionRepository.DefaultImpls.getResolver returns this instance for every
     * repository.
     */
    public static final class MobilitySnapshot extends AppUsageResolver<CellSubscription, TimedDuration> {
        public static final MobilitySnapshot INSTANCE = new MobilitySnapshot();
        public static final MobilitySnapshot instance = INSTANCE;

        private MobilitySnapshot() {}
    }

    public static final class ScreenUsage extends AppUsageResolver<DurationRecord, TimedSample> {
        public static final ScreenUsage INSTANCE = new ScreenUsage();
        public static final ScreenUsage instance = INSTANCE;

        private ScreenUsage() {}
    }
}
