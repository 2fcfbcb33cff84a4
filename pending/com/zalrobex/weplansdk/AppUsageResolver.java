package com.zalrobex.weplansdk;

import kotlin.Unit;

/**
 * SNAPSHOT comes first and DATA second. DATA must be an SdkVersionInfo.
 */
public abstract class AppUsageResolver<SNAPSHOT, DATA extends SdkVersionInfo> {

    /**
     * The private constructor limits subclasses to the resolvers nested here. Each resolver is a
     * stateless singleton, so code can compare resolvers by identity against INSTANCE.
     */
    private AppUsageResolver() {}

    public static final class NetworkSnapshotResolver extends AppUsageResolver<SequencedDatedItem, NetworkSnapshot> {
        public static final NetworkSnapshotResolver INSTANCE = new NetworkSnapshotResolver();

        private NetworkSnapshotResolver() {}
    }

    public static final class NetworkSnapshot2Resolver extends AppUsageResolver<NetworkSnapshotItem, NetworkSnapshot2> {
        public static final NetworkSnapshot2Resolver INSTANCE = new NetworkSnapshot2Resolver();

        private NetworkSnapshot2Resolver() {}
    }

    /**
     * This has the same type arguments as NetworkSnapshot2Resolver. Only the instance tells the
     * two apart, so selecting a resolver by its generic types cannot separate them.
     */
    public static final class IndexedNetworkSnapshot2Resolver extends AppUsageResolver<NetworkSnapshotItem, NetworkSnapshot2> {
        public static final IndexedNetworkSnapshot2Resolver INSTANCE = new IndexedNetworkSnapshot2Resolver();

        private IndexedNetworkSnapshot2Resolver() {}
    }

    /**
     * NetworkSnapshot3 is the SNAPSHOT here and CountableItem the DATA. LocationCellKpiController
     * uses these two types in the opposite order.
     */
    public static final class NetworkSnapshot3Resolver extends AppUsageResolver<NetworkSnapshot3, CountableItem> {
        public static final NetworkSnapshot3Resolver INSTANCE = new NetworkSnapshot3Resolver();

        private NetworkSnapshot3Resolver() {}
    }

    public static final class ConnectionEventResolver extends AppUsageResolver<RelationLinePlan, ConnectionEvent> {
        public static final ConnectionEventResolver INSTANCE = new ConnectionEventResolver();

        private ConnectionEventResolver() {}
    }

    public static final class ConnectionSnapshot4Resolver extends AppUsageResolver<SimSlotInfo, ConnectionSnapshot4> {
        public static final ConnectionSnapshot4Resolver INSTANCE = new ConnectionSnapshot4Resolver();

        private ConnectionSnapshot4Resolver() {}
    }

    public static final class CellAppSnapshotResolver extends AppUsageResolver<CellularSnapshot, CellAppSnapshot> {
        public static final CellAppSnapshotResolver INSTANCE = new CellAppSnapshotResolver();

        private CellAppSnapshotResolver() {}
    }

    public static final class TrafficStats2Resolver extends AppUsageResolver<CellCreationInfo, TrafficStats2> {
        public static final TrafficStats2Resolver INSTANCE = new TrafficStats2Resolver();

        private TrafficStats2Resolver() {}
    }

    public static final class CellSnapshot2Resolver extends AppUsageResolver<RelationLineData, CellSnapshot2> {
        public static final CellSnapshot2Resolver INSTANCE = new CellSnapshot2Resolver();

        private CellSnapshot2Resolver() {}
    }

    public static final class TelephonySnapshotResolver extends AppUsageResolver<CellIdentityInfo, TelephonySnapshot> {
        public static final TelephonySnapshotResolver INSTANCE = new TelephonySnapshotResolver();

        private TelephonySnapshotResolver() {}
    }

    public static final class WifiScanResolver extends AppUsageResolver<CellNetworkInfo, WifiScan> {
        public static final WifiScanResolver INSTANCE = new WifiScanResolver();

        private WifiScanResolver() {}
    }

    public static final class AppThroughput2Resolver extends AppUsageResolver<LinePlanned, AppThroughput2> {
        public static final AppThroughput2Resolver INSTANCE = new AppThroughput2Resolver();

        private AppThroughput2Resolver() {}
    }

    /**
     * Unit as SNAPSHOT means this resolver carries no snapshot value.
     */
    public static final class AppUsageRecordResolver extends AppUsageResolver<Unit, AppUsageRecord> {
        public static final AppUsageRecordResolver INSTANCE = new AppUsageRecordResolver();

        private AppUsageRecordResolver() {}
    }

    public static final class ServiceSessionResolver extends AppUsageResolver<SlotInfo, ServiceSession> {
        public static final ServiceSessionResolver INSTANCE = new ServiceSessionResolver();

        private ServiceSessionResolver() {}
    }

    public static final class ScanSessionResolver extends AppUsageResolver<CellTimeInfo, ScanSession> {
        public static final ScanSessionResolver INSTANCE = new ScanSessionResolver();

        private ScanSessionResolver() {}
    }

    /**
     * CellSubscriptionRepository's default getResolver returns this instance.
     */
    public static final class CellSubscriptionResolver extends AppUsageResolver<TimedDuration, CellSubscription> {
        public static final CellSubscriptionResolver INSTANCE = new CellSubscriptionResolver();

        private CellSubscriptionResolver() {}
    }

    public static final class DurationRecordResolver extends AppUsageResolver<TimedSample, DurationRecord> {
        public static final DurationRecordResolver INSTANCE = new DurationRecordResolver();

        private DurationRecordResolver() {}
    }
}
