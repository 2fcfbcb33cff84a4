/*
 * Stores and queries dated KPI records through a KpiRepository, and exposes them under the method
 * names that SnapshotRepository2, SnapshotRecorder and SyncableRepository expect. A subclass
 * supplies default policies through getFilter and getSource2. The setters replace those defaults,
 * and the getters fall back to the defaults while no replacement has been set. Range queries are
 * capped by the sync policy's item limit, while getAll asks for the whole range with no cap.
 * Expiry, last-granularity data and the last update date are worked out by
 * SnapshotRepositoryHelper, which is handed this object.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public abstract class BaseKpiRepository<SNAPSHOT, DATA extends DatedSubscriptionInfo> implements SnapshotRepository2<SNAPSHOT, DATA> {

    /**
     * Null until setSyncPolicy or addListener stores a value; until then getSyncPolicy answers
     * with getFilter().
     */
    private StorageLimits syncPolicy;
    /**
     * Null until setGenerationPolicy or setSource stores a value; until then getGenerationPolicy
     * answers with getSource2().
     */
    private AggregationPolicy generationPolicy;
    private final KpiRepository<DATA> kpiDataSource;

    public BaseKpiRepository(KpiRepository<DATA> kpiRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kpiRepository, "kpiDataSource");
        this.kpiDataSource = kpiRepository;
    }

    public List<DATA> getData(long from, long to) {
        // The range is passed on unchanged, and the item cap comes from getSyncPolicy(). A policy
        // set earlier therefore changes how many records come back.
        return this.kpiDataSource.findKpis(from, to, getSyncPolicy().getItemLimit());
    }

    @Override
    public List<DATA> getDataInLastGranularity() {
        return SnapshotRepository2.SnapshotRepositoryHelper.getDataInLastGranularity(this);
    }

    @Override
    public boolean isExpired() {
        return SnapshotRepository2.SnapshotRepositoryHelper.isExpired(this);
    }

    @Override
    public StorageLimits getSyncPolicy() {
        StorageLimits syncPolicy = this.syncPolicy;
        // The default is fetched on every call and never stored. This means the subclass's
        // getFilter is consulted each time until an override is set.
        return syncPolicy == null ? getFilter() : syncPolicy;
    }

    public WeplanDate getLastKpiDate() {
        DATA last = this.kpiDataSource.getLastKpi();
        if (last != null) {
            return last.getDate();
        }
        // Null when the data source holds no KPI at all.
        return null;
    }

    public void saveData(List<? extends DATA> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "data");
        this.kpiDataSource.saveKpis(list);
    }

    public AggregationPolicy getGenerationPolicy() {
        AggregationPolicy generationPolicy = this.generationPolicy;
        return generationPolicy == null ? getSource2() : generationPolicy;
    }

    public WeplanDate getLastUpdateDate() {
        return SnapshotRepository2.SnapshotRepositoryHelper.getLastUpdateDate(this);
    }

    public void setGenerationPolicy(AggregationPolicy generationPolicy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(generationPolicy, "generationPolicy");
        this.generationPolicy = generationPolicy;
    }

    public void setSyncPolicy(StorageLimits kpiSyncPolicy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kpiSyncPolicy, "kpiSyncPolicy");
        this.syncPolicy = kpiSyncPolicy;
    }

    // SnapshotRepository2, SnapshotRecorder and SyncableRepository name the same policies and
    // queries differently; these forward to the methods above.

    @Override
    public AggregationPolicy getSource() {
        return getGenerationPolicy();
    }

    @Override
    public void setSource(AggregationPolicy aggregationPolicy) {
        setGenerationPolicy(aggregationPolicy);
    }

    @Override
    public void addListener(StorageLimits storageLimits) {
        setSyncPolicy(storageLimits);
    }

    @Override
    public List<DATA> findBetween(long from, long to) {
        return getData(from, to);
    }

    @Override
    public List<DATA> getAll() {
        // Covers every timestamp from 0 to Long.MAX_VALUE and passes Long.MAX_VALUE as the limit,
        // so the sync policy's item cap does not apply here.
        return this.kpiDataSource.findKpis(0L, Long.MAX_VALUE, Long.MAX_VALUE);
    }

    @Override
    public void saveAll(List<? extends DATA> list) {
        saveData(list);
    }

    @Override
    public WeplanDate getDate() {
        return getLastKpiDate();
    }

    /**
     * Data is due for sync once a full granularity has passed since the last update.
     */
    @Override
    public boolean isSyncEnabled() {
        return isExpired();
    }

    /**
     * SyncableData's default, for the Java repositories: the last KPI date, or now without one.
     */
    @Override
    public WeplanDate getLastUpdate() {
        return SyncableData.DefaultImpls.getLastUpdate(this);
    }
}
