/*
 * Gives one access point to the repositories behind each KPI and to the settings stores, each
 * exposed by its own getter. The return types are separate interfaces; for example
 * getBatteryRepository returns a StatsConfig and getNetworkRepository returns an SdkServer, so
 * callers should go by the return type.
 */
package com.zalrobex.weplansdk;

public interface KpiRepositoryHolder {
    public StatsConfig getBatteryRepository();

    public CellSource getPhoneCallRepository();

    public PeriodicSnapshotRepository getNetworkDevicesKpiRepository();

    public SnapshotRepository getAppUsageRepository();

    public SyncConfigSource getEventsRepository();

    public PeriodicRecordRepository getCellDataRepository();

    public ScanStatsRepository getScreenRepository();

    public ExtendedScanStatsRepository getLocationRepository();

    public SnapshotHolder getSettingsRegistry();

    /**
     * getLocationRepository and getLocationGroupRepository share the ExtendedScanStatsRepository
     * type.
     */
    public ExtendedScanStatsRepository getLocationGroupRepository();

    public ScanSessionRepository getLocationGroupKpiRepository();

    public CellSubscriptionRepository getMobilitySnapshotRepository();

    public SdkServer getNetworkRepository();

    public KpiSettingsSource getCallRepository();

    public CellSnapshotRepository getPingRepository();

    public ThroughputSnapshotRepository getGlobalThroughputRepository();

    public CellEventSource3 getCellRepository();

    public DefaultsProvider getLocationCellRepository();

    public AppStatsRepository getAppStatsKpiRepository();

    public Switchable getFirehoseSettingsRepository();

    public RepositorySourceContract getSettingsRepository();
}
