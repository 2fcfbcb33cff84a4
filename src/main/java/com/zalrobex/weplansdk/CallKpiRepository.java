/*
 * Call KPI repository. A connection-event snapshot and its subscription are written through
 * CallRepository.saveCall, while reads, limits and expiry come from the base class over the same
 * data source. The default aggregation policy, storage limits and storage resolver all come from
 * CellSourceHelper, which is given this object.
 */
package com.zalrobex.weplansdk;

public final class CallKpiRepository extends BaseKpiRepository<ConnectionEvent, RelationLinePlan> implements CellSource {

    private final CallRepository<RelationLinePlan> callDataSource;

    public CallKpiRepository(CallRepository<RelationLinePlan> callRepository) {
        super(callRepository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callRepository, "callDataSource");
        // The same object was handed to super, so calls saved here are the records the base class
        // later queries.
        this.callDataSource = callRepository;
    }

    @Override
    public void addSnapshot(ConnectionEvent snapshot, SdkSubscription sdkSubscription) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        this.callDataSource.saveCall(snapshot, sdkSubscription);
    }

    @Override
    public AggregationPolicy getSource2() {
        return CellSource.CellSourceHelper.getCellEventRepository(this);
    }

    @Override
    public StorageLimits getFilter() {
        return CellSource.CellSourceHelper.getCellEventSource(this);
    }

    @Override
    public AppUsageResolver<ConnectionEvent, RelationLinePlan> getStorage() {
        return CellSource.CellSourceHelper.getCellEventCollector(this);
    }
}
