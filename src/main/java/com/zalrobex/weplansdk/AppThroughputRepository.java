/*
 * Stores app throughput records. addSnapshot hands each usage record and its subscription to the
 * data source, the same object also passed to the base repository. The three source getters do no
 * work of their own; each defers to RepositorySourceContract's delegate, passing this repository.
 */
package com.zalrobex.weplansdk;

public final class AppThroughputRepository extends BaseKpiRepository<AppUsageInfo, LinePlanned> implements RepositorySourceContract {
    /**
     * Kept with its LinePlanned type so addSnapshot can call saveSnapshot directly.
     */
    private final AppThroughputDataSource<LinePlanned> appThroughputDataSource;

    @Override
    public void addSnapshot(AppUsageInfo appUsageInfo, SdkSubscription sdkSubscription) {
        this.appThroughputDataSource.saveSnapshot(appUsageInfo, sdkSubscription);
    }

    @Override
    public AggregationPolicy getSource2() {
        return RepositorySourceContract.RepositorySourceDelegate.getSettingsSource(this);
    }

    @Override
    public StorageLimits getFilter() {
        return RepositorySourceContract.RepositorySourceDelegate.getStorageSource(this);
    }

    @Override
    public AppUsageResolver<AppUsageInfo, LinePlanned> getStorage() {
        return RepositorySourceContract.RepositorySourceDelegate.getPersistenceSource(this);
    }

    public AppThroughputRepository(AppThroughputDataSource<LinePlanned> appThroughputDataSource) {
        super(appThroughputDataSource);
        this.appThroughputDataSource = appThroughputDataSource;
    }

}
