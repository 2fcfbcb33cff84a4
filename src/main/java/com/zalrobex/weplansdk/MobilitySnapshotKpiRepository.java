package com.zalrobex.weplansdk;

import kotlin.jvm.internal.Intrinsics;

/**
 * The mobility snapshot KPI repository: each snapshot is stored as it comes, with the defaults of
 * CellSubscriptionRepository.
 */
public final class MobilitySnapshotKpiRepository extends BaseKpiRepository<CellSubscription, TimedDuration> implements CellSubscriptionRepository {
    private final MobilitySnapshotDataSource dataSource;

    public MobilitySnapshotKpiRepository(MobilitySnapshotDataSource dataSource) {
        super(dataSource);
        this.dataSource = dataSource;
    }

    @Override
    public void addSnapshot(CellSubscription snapshot, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        dataSource.saveSnapshot(snapshot, sdkSubscription);
    }

    @Override
    public AggregationPolicy getSource2() {
        return CellSubscriptionRepository.DefaultImpls.getSource(this);
    }

    @Override
    public StorageLimits getFilter() {
        return CellSubscriptionRepository.DefaultImpls.getFilter(this);
    }

    @Override
    public AppUsageResolver<CellSubscription, TimedDuration> getStorage() {
        return CellSubscriptionRepository.DefaultImpls.getResolver(this);
    }
}
