/*
 * Feeds network snapshots to a ping data source instead of storing them: adding a snapshot starts
 * a ping for it and its subscription. The same source is passed to the base KPI repository, and
 * the three policy getters delegate to the CellSnapshotRepository companion, with this repository
 * as the argument.
 */
package com.zalrobex.weplansdk;

public final class PingSnapshotRepository extends BaseKpiRepository<NetworkSnapshot, SequencedDatedItem> implements CellSnapshotRepository {
    private final PingSource<SequencedDatedItem> pingDataSource;

    public PingSnapshotRepository(PingSource<SequencedDatedItem> pingDataSource) {
        super(pingDataSource);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pingDataSource, "pingDataSource");
        this.pingDataSource = pingDataSource;
    }

    @Override
    public void addSnapshot(NetworkSnapshot networkSnapshot, SdkSubscription sdkSubscription) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkSnapshot, "snapshot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        pingDataSource.startPing(networkSnapshot, sdkSubscription);
    }

    @Override
    public AggregationPolicy getSource2() {
        // Returns the companion's serializer as the aggregation policy; getFilter and getStorage
        // likewise return its deserializer and its cache.
        return CellSnapshotRepository.Companion.getSerializer(this);
    }

    @Override
    public StorageLimits getFilter() {
        return CellSnapshotRepository.Companion.getDeserializer(this);
    }

    @Override
    public AppUsageResolver<NetworkSnapshot, SequencedDatedItem> getStorage() {
        return CellSnapshotRepository.Companion.getCache(this);
    }
}
