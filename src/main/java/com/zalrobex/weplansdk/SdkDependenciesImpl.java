package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.PermissionRepository;
import com.zalrobex.sdk.core.repository.kpi.mobility.MobilityStatusDataSource;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The process-wide dependency graph behind getRepository(context). Each dependency is built by its
 * factory on first use, from the application context, and shared afterwards.
 */
final class SdkDependenciesImpl implements SdkDependencies {
    private final Context context;

    private final Lazy<PreferenceStore> preferenceStore;
    private final Lazy<SessionManager> scanSource;
    private final Lazy<PermissionRepository> permissionRepository;
    private final Lazy<LocationSettingsRepository> locationSettingsRepository;
    private final Lazy<CellIdentityStore> cellIdentityStore;
    private final Lazy<StatsSource2> powerSaveModeDataSource;
    private final Lazy<CellGroupingProvider> locationSource;
    private final Lazy<SensorListener> sensorListener;
    private final Lazy<ScanListener> sensorSource;
    private final Lazy<DeviceStatusSource> coreSource;
    private final Lazy<ClientInfo> clientInfo;
    private final Lazy<SimStatusProvider> simStatusProvider;
    private final Lazy<SnapshotProvider> loggerSource;
    private final Lazy<ScreenStateSource> deviceInfo;
    private final Lazy<SnapshotProvider4> simSource;
    private final Lazy<DataConsumptionSource> dataConsumptionSource;
    private final Lazy<EventListener> eventListener;
    private final Lazy<Checkable> scheduler;
    private final Lazy<SdkAccountRepository> sdkAccountRepository;
    private final Lazy<CredentialProvider> sdkAuthRepository;
    private final Lazy<StatsConfig> batteryRepository;
    private final Lazy<CellSource> phoneCallRepository;
    private final Lazy<PeriodicSnapshotRepository> networkDevicesKpiRepository;
    private final Lazy<SnapshotRepository> appUsageRepository;
    private final Lazy<PeriodicRecordRepository> cellDataRepository;
    private final Lazy<ScanStatsRepository> screenRepository;
    private final Lazy<ExtendedScanStatsRepository> locationRepository;
    private final Lazy<SnapshotHolder> settingsRegistry;
    private final Lazy<ExtendedScanStatsRepository> locationGroupRepository;
    private final Lazy<SdkServer> networkRepository;
    private final Lazy<AppStatsRepository> appStatsKpiRepository;
    private final Lazy<KpiSettingsSource> callRepository;
    private final Lazy<CellSnapshotRepository> pingRepository;
    private final Lazy<ScanSessionRepository> locationGroupKpiRepository;
    private final Lazy<CellSubscriptionRepository> mobilitySnapshotRepository;
    private final Lazy<ThroughputSnapshotRepository> globalThroughputRepository;
    private final Lazy<DefaultsProvider> locationCellRepository;
    private final Lazy<Switchable> firehoseSettingsRepository;
    private final Lazy<RepositorySourceContract> settingsRepository;
    private final Lazy<BatteryStatusSync> syncAlarmRepository;
    private final Lazy<MobilityMonitor> mobilityMonitor;
    private final Lazy<CellEventSource> triggerRepository;
    private final Lazy<StatsObservable> activityRepository;
    private final Lazy<WifiDataGetter> storage;
    private final Lazy<AppStatsKpiRepository> appStatsKpiSettings;
    private final Lazy<AppUsageRepository> deviceSource;
    private final Lazy<SyncConfigSource> eventsRepository;

    /**
     * One telephony repository per subscription id; -1 stands for the default subscription.
     */
    private final Map<Integer, TelephonyRepository> telephonyRepositories = new HashMap<>();

    SdkDependenciesImpl(final Context context) {
        this.context = context;
        preferenceStore = LazyKt.lazy(() -> ProviderFactory.Companion.createProvider(context));
        scanSource = LazyKt.lazy(() -> ScanWifiFactory.INSTANCE.create(context));
        permissionRepository = LazyKt.lazy(() -> PermissionRepositoryFactory.Companion.createPermissionRepository(context));
        locationSettingsRepository = LazyKt.lazy(() -> LocationServiceFactory.Companion.createLocationRepository(context, getPreferenceStore()));
        cellIdentityStore = LazyKt.lazy(() -> SensorFactory.INSTANCE.createSensor(context, getPreferenceStore()));
        powerSaveModeDataSource = LazyKt.lazy(() -> ProviderFactory3.INSTANCE.createSource(context));
        locationSource = LazyKt.lazy(() -> SdkFactory2.Companion.create(context));
        sensorListener = LazyKt.lazy(() -> AlarmListenerProvider.Companion.getAlarmListener(context));
        sensorSource = LazyKt.lazy(() -> new MobilityStatusDataSource(context, getPreferenceStore()));
        coreSource = LazyKt.lazy(() -> CoreSourceFactory.INSTANCE.createCore(context));
        clientInfo = LazyKt.lazy(() -> SdkFactory3.Companion.createMonitor(context));
        simStatusProvider = LazyKt.lazy(() -> SdkComponents.Companion.createSdk(context, null));
        loggerSource = LazyKt.lazy(() -> DataEngineFactory.Companion.create(context));
        deviceInfo = LazyKt.lazy(() -> RepositoryFactory.Companion.createRepository(context));
        simSource = LazyKt.lazy(() -> ProviderFactory2.Companion.create(context));
        dataConsumptionSource = LazyKt.lazy(() -> ServiceStateFactory.Companion.createServiceState(context));
        eventListener = LazyKt.lazy(() -> ConnectivityFactory.instance.createConnectivity(context));
        scheduler = LazyKt.lazy(() -> IndoorRepositories.factory.createAutogenerationSettings(getPreferenceStore()));
        sdkAccountRepository = LazyKt.lazy(() -> SdkFactory4.getSdkAccountRepository(context, getSimStatusProvider()));
        sdkAuthRepository = LazyKt.lazy(() -> SdkAuthRepositoryFactory.INSTANCE.createProvider(context));
        batteryRepository = LazyKt.lazy(() -> ProfileThroughputFactory.factory.create(context, () -> getSdkAccountRepository().getSdkAccount()));
        phoneCallRepository = LazyKt.lazy(() -> SdkRepositoryFactory.companion.create(context));
        networkDevicesKpiRepository = LazyKt.lazy(() -> NetworkDevicesRepositoryFactory.Companion.create(context, getPreferenceStore()));
        appUsageRepository = LazyKt.lazy(() -> StatsManagerFactory.Companion.create(context));
        cellDataRepository = LazyKt.lazy(() -> PeriodicRecordRepositoryFactory.Companion.create(context));
        screenRepository = LazyKt.lazy(() -> BatteryStatusRepositoryFactory.Companion.createBatteryStatusRepository(context));
        locationRepository = LazyKt.lazy(() -> WebClientFactory.Companion.createDataSource(context, getPreferenceStore()));
        settingsRegistry = LazyKt.lazy(() -> KpiGlobalSettingsFactories.factory.create(getPreferenceStore()));
        locationGroupRepository = LazyKt.lazy(() -> IndoorRepositories.factory.createIndoorRepository(context, getPreferenceStore()));
        networkRepository = LazyKt.lazy(() -> SdkManagerFactory.INSTANCE.createSdkManager(context, getPreferenceStore()));
        appStatsKpiRepository = LazyKt.lazy(() -> PreferenceStatsFactoryHolder.factory.createStatsSource(context, getPreferenceStore()));
        callRepository = LazyKt.lazy(() -> TelephonyFactory.Companion.create(context, getDefaultAccount()));
        pingRepository = LazyKt.lazy(() -> StatsFactory.Companion.create(context));
        locationGroupKpiRepository = LazyKt.lazy(() -> LocationGroupRepositoryFactory.Companion.createRepository(context));
        mobilitySnapshotRepository = LazyKt.lazy(() -> new MobilitySnapshotKpiRepository(new MobilitySnapshotDataSource(context)));
        globalThroughputRepository = LazyKt.lazy(() -> EventSourceFactoryHolder.factory.createEventSource(context, getPreferenceStore()));
        locationCellRepository = LazyKt.lazy(() -> LocationCellSettingsFactory.Companion.createRepository(context, getPreferenceStore()));
        firehoseSettingsRepository = LazyKt.lazy(() -> SessionFactories.factory.create(context, getPreferenceStore()));
        settingsRepository = LazyKt.lazy(() -> StateSourceFactory.companion.createStateSource(context));
        syncAlarmRepository = LazyKt.lazy(() -> DataStoreFactory.INSTANCE.createDataStore(context, getPreferenceStore()));
        mobilityMonitor = LazyKt.lazy(() -> PreferencesSdkFactory.instance.createMonitor(context, getPreferenceStore()));
        triggerRepository = LazyKt.lazy(() -> PreferenceRepositoryFactory.Companion.createPreferenceRepository(getPreferenceStore()));
        activityRepository = LazyKt.lazy(() -> DeviceStateFactory.INSTANCE.createDeviceState(context, getPreferenceStore()));
        storage = LazyKt.lazy(() -> new WifiConnectionRepository(context));
        appStatsKpiSettings = LazyKt.lazy(() -> new AppStatsStore(getPreferenceStore()));
        deviceSource = LazyKt.lazy(() -> new ForegroundAppRepository(new UsageStatsDataSource(context)));
        eventsRepository = LazyKt.lazy(() -> MarketShareKpiFactory.Companion.createRepository(context, getPreferenceStore()));
    }

    @Override
    public PreferenceStore getPreferenceStore() {
        return preferenceStore.getValue();
    }

    @Override
    public SessionManager getScanSource() {
        return scanSource.getValue();
    }

    @Override
    public PermissionRepository getPermissionRepository() {
        return permissionRepository.getValue();
    }

    @Override
    public LocationSettingsRepository getLocationSettingsRepository() {
        return locationSettingsRepository.getValue();
    }

    @Override
    public CellIdentityStore getCellIdentityStore() {
        return cellIdentityStore.getValue();
    }

    @Override
    public StatsSource2 getPowerSaveModeDataSource() {
        return powerSaveModeDataSource.getValue();
    }

    @Override
    public CellGroupingProvider getLocationSource() {
        return locationSource.getValue();
    }

    @Override
    public SensorListener getSensorListener() {
        return sensorListener.getValue();
    }

    @Override
    public ScanListener getSensorSource() {
        return sensorSource.getValue();
    }

    @Override
    public DeviceStatusSource getCoreSource() {
        return coreSource.getValue();
    }

    @Override
    public ClientInfo getClientInfo() {
        return clientInfo.getValue();
    }

    @Override
    public SimStatusProvider getSimStatusProvider() {
        return simStatusProvider.getValue();
    }

    @Override
    public SnapshotProvider getLoggerSource() {
        return loggerSource.getValue();
    }

    @Override
    public ScreenStateSource getDeviceInfo() {
        return deviceInfo.getValue();
    }

    @Override
    public SnapshotProvider4 getSimSource() {
        return simSource.getValue();
    }

    @Override
    public DataConsumptionSource getDataConsumptionSource() {
        return dataConsumptionSource.getValue();
    }

    @Override
    public EventListener getEventListener() {
        return eventListener.getValue();
    }

    @Override
    public Checkable getScheduler() {
        return scheduler.getValue();
    }

    @Override
    public SdkAccountRepository getSdkAccountRepository() {
        return sdkAccountRepository.getValue();
    }

    @Override
    public CredentialProvider getSdkAuthRepository() {
        return sdkAuthRepository.getValue();
    }

    @Override
    public TelephonyRepository getDefaultAccount() {
        return getAccountByKey(null);
    }

    @Override
    public synchronized TelephonyRepository getAccountByKey(SdkSubscription sdkSubscription) {
        int key = sdkSubscription == null ? -1 : sdkSubscription.getSubscriptionId();
        TelephonyRepository telephonyRepository = telephonyRepositories.get(key);
        if (telephonyRepository == null) {
            telephonyRepository = new PhoneStateMonitor2(context, sdkSubscription);
            telephonyRepositories.put(key, telephonyRepository);
        }
        return telephonyRepository;
    }

    @Override
    public StatsConfig getBatteryRepository() {
        return batteryRepository.getValue();
    }

    @Override
    public CellSource getPhoneCallRepository() {
        return phoneCallRepository.getValue();
    }

    @Override
    public PeriodicSnapshotRepository getNetworkDevicesKpiRepository() {
        return networkDevicesKpiRepository.getValue();
    }

    @Override
    public SnapshotRepository getAppUsageRepository() {
        return appUsageRepository.getValue();
    }

    @Override
    public PeriodicRecordRepository getCellDataRepository() {
        return cellDataRepository.getValue();
    }

    @Override
    public ScanStatsRepository getScreenRepository() {
        return screenRepository.getValue();
    }

    @Override
    public ExtendedScanStatsRepository getLocationRepository() {
        return locationRepository.getValue();
    }

    @Override
    public SnapshotHolder getSettingsRegistry() {
        return settingsRegistry.getValue();
    }

    @Override
    public ExtendedScanStatsRepository getLocationGroupRepository() {
        return locationGroupRepository.getValue();
    }

    @Override
    public SdkServer getNetworkRepository() {
        return networkRepository.getValue();
    }

    @Override
    public AppStatsRepository getAppStatsKpiRepository() {
        return appStatsKpiRepository.getValue();
    }

    @Override
    public KpiSettingsSource getCallRepository() {
        return callRepository.getValue();
    }

    @Override
    public CellSnapshotRepository getPingRepository() {
        return pingRepository.getValue();
    }

    @Override
    public ThroughputSnapshotRepository getGlobalThroughputRepository() {
        return globalThroughputRepository.getValue();
    }

    @Override
    public ScanSessionRepository getLocationGroupKpiRepository() {
        return locationGroupKpiRepository.getValue();
    }

    @Override
    public CellSubscriptionRepository getMobilitySnapshotRepository() {
        return mobilitySnapshotRepository.getValue();
    }

    @Override
    public DefaultsProvider getLocationCellRepository() {
        return locationCellRepository.getValue();
    }

    @Override
    public Switchable getFirehoseSettingsRepository() {
        return firehoseSettingsRepository.getValue();
    }

    @Override
    public RepositorySourceContract getSettingsRepository() {
        return settingsRepository.getValue();
    }

    @Override
    public BatteryStatusSync getSyncAlarmRepository() {
        return syncAlarmRepository.getValue();
    }

    @Override
    public MobilityMonitor getMobilityMonitor() {
        return mobilityMonitor.getValue();
    }

    @Override
    public CellEventSource getTriggerRepository() {
        return triggerRepository.getValue();
    }

    @Override
    public WifiDataGetter getStorage() {
        return storage.getValue();
    }

    // The settings store of each KPI is its repository, except for app stats, kept in preferences.

    @Override
    public SyncConfigSource getEventsRepository() {
        return eventsRepository.getValue();
    }

    @Override
    public AppUsageRepository getDeviceSource() {
        return deviceSource.getValue();
    }

    @Override
    public AppStatsKpiRepository getAppStatsKpiSettings() {
        return appStatsKpiSettings.getValue();
    }

    @Override
    public CellSampleHolder getPhoneStats() {
        return getLocationGroupRepository();
    }

    @Override
    public AcStore getNetworkStats() {
        return getLocationGroupKpiRepository();
    }

    @Override
    public ScanRepository getFrameStats() {
        return getLocationCellRepository();
    }

    @Override
    public ConfigurableSettings getPolicy() {
        return getNetworkDevicesKpiRepository();
    }

    @Override
    public ConfigStore getSpeedStats() {
        return getLoggerSource();
    }

    @Override
    public SettingsSource getCellStats() {
        return getAppUsageRepository();
    }

    @Override
    public CollectorEngine getCellEvents() {
        return getGlobalThroughputRepository();
    }

    @Override
    public StatsObservable getActivityRepository() {
        return activityRepository.getValue();
    }

    private CellEventSource3 cellRepository;

    /**
     * The cell data KPI repository, built on first use.
     */
    @Override
    public synchronized CellEventSource3 getCellRepository() {
        if (cellRepository == null) {
            cellRepository = CellDataRepositoryFactory.companion.createCellDataRepository(context);
        }
        return cellRepository;
    }
}
