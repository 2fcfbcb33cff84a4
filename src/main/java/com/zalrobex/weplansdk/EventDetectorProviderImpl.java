/*
 * Hands out the SDK's event and snapshot sources, building each one lazily from an Android Context
 * on first request and reusing that instance afterwards. Only the alarm provider behind getActive,
 * getPrimary, getNeighbour and getSyncAlarm is fetched at construction. Most public detector
 * methods forward to a private typed getter, which reads one Lazy field and casts it; others
 * return fixed RefreshTask singletons or defer to the EventDetectorProvider companion with this
 * provider as argument. Sources depend on each other through these getters: six sources take the
 * subscription status source, which in turn pulls in the SIM state source and the configuration
 * sync manager, so first access to one of them can build a chain of objects.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventDetectorProviderImpl implements EventDetectorProvider, ConnectionSnapshot {

    /**
     * Built eagerly, unlike the other members. getActive, getPrimary, getNeighbour and
     * getSyncAlarm forward to it unchanged.
     */
    private final ConnectionSnapshot connectionSnapshot;

    /**
     * Each Lazy holds a factory set in the constructor; Kotlin's lazy runs it on the first
     * getValue, caches the result and, in its default synchronized mode, runs it only once even
     * with concurrent callers. The fields are raw Lazy, so their element types are fixed only by
     * the casts in the private getters below.
     */
    private final Lazy configSyncManager;
    private final Lazy serviceStateSource;
    private final Lazy mobilityDetectorManager;
    private final Lazy deviceStatusRepository;
    private final Lazy batteryStatusSensor;
    private final Lazy connectivityDataSource2;
    private final Lazy powerOffReceiver;
    private final Lazy screenStatusDataSource;
    private final Lazy powerSaveModeDetector;
    private final Lazy tetheringListener;
    private final Lazy wifiScanner;
    private final Lazy statusRepository;
    private final Lazy dataSourceMarker;
    private final Lazy locationUpdateManager;
    private final Lazy ringerModeDataSource;
    private final Lazy packageChangeTrigger;
    private final Lazy deviceSimAccountSync;
    private final Lazy deviceIdleMonitor;
    private final Lazy simStateSource;
    private final Lazy physicalChannelNotifier;
    private final Lazy connectivityDataSource;
    private final Lazy cellIdentityMonitor;
    private final Lazy callStateDetector;
    private final Lazy detailedServiceStateDetector;
    private final Lazy simConnectionStatusSource;
    private final Lazy cellDataSource;
    private final Lazy networkServiceStateDetector;
    private final Lazy usageStatsSource;
    private final Lazy serviceStateCoverageSource;
    private final Lazy locationManager;

    /**
     * Captures the context in every factory but builds nothing except the alarm provider, so
     * construction stays cheap and a source whose method is never called is never created. A null
     * context fails at the first check, before any field is set.
     */
    public EventDetectorProviderImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Obtained from the alarm provider for this context rather than constructed here.
        this.connectionSnapshot = AlarmProviderKt.getAlarmProvider(context);
        this.configSyncManager = LazyKt.lazy(new Function0<ConfigSyncManager>() {
            @Override
            public final ConfigSyncManager invoke() {
                // The manager comes from the KPI controller for this context; this same cached
                // instance is later handed to DeviceSimAccountSync through getSchedulerDetector.
                return KpiControllerKt.getKpiController(context).getConfigSync();
            }
        });
        // AndroidVersion.isServiceStateSupported is checked once, on first access; whichever
        // source it picks stays cached for the life of this provider.
        this.serviceStateSource = LazyKt.lazy(new Function0<BaseEventSource<ServiceState2>>() {
            @Override
            public final BaseEventSource<ServiceState2> invoke() {
                // Falls back to a source that never emits and always reports an unknown state
                return AndroidVersion.isServiceStateSupported()
                        ? new ServiceStateDataSource(context)
                        : new BaseEventSource<ServiceState2>() {
                            @Override
                            public void startMonitoring() {

                            }

                            @Override
                            public void stopMonitoring() {

                            }

                            @Override
                            public ServiceState2 getCurrentData() {
                                return ServiceState2.UnknownServiceState.INSTANCE;
                            }
                        };
            }
        });
        // MobilityDetectorManagerFactory is an inner class, so the manager is built with this
        // provider as its second argument, and getPingDetector, getSignalDetector and
        // getScreenDetector all read through that one manager.
        this.mobilityDetectorManager = LazyKt.lazy(new MobilityDetectorManagerFactory(context));
        this.deviceStatusRepository = LazyKt.lazy(new Function0<DeviceStatusRepository>() {
            @Override
            public final DeviceStatusRepository invoke() {
                return new DeviceStatusRepository(context);
            }
        });
        this.batteryStatusSensor = LazyKt.lazy(new Function0<BatteryStatusSensor>() {
            @Override
            public final BatteryStatusSensor invoke() {
                return new BatteryStatusSensor(context);
            }
        });
        this.connectivityDataSource2 = LazyKt.lazy(new Function0<ConnectivityDataSource2>() {
            @Override
            public final ConnectivityDataSource2 invoke() {
                return new ConnectivityDataSource2(context);
            }
        });
        this.powerOffReceiver = LazyKt.lazy(new Function0<PowerOffReceiver>() {
            @Override
            public final PowerOffReceiver invoke() {
                return new PowerOffReceiver(context);
            }
        });
        this.screenStatusDataSource = LazyKt.lazy(new Function0<ScreenStatusDataSource>() {
            @Override
            public final ScreenStatusDataSource invoke() {
                return new ScreenStatusDataSource(context);
            }
        });
        this.powerSaveModeDetector = LazyKt.lazy(new Function0<PowerSaveModeDetector>() {
            @Override
            public final PowerSaveModeDetector invoke() {
                return new PowerSaveModeDetector(context);
            }
        });
        this.tetheringListener = LazyKt.lazy(new Function0<TetheringListener>() {
            @Override
            public final TetheringListener invoke() {
                // Built from the device info of the repository for this context, not from the
                // context directly.
                return new TetheringListener(RepositoryProviderKt.getRepository(context).getDeviceInfo());
            }
        });
        this.wifiScanner = LazyKt.lazy(new Function0<WifiScanner>() {
            @Override
            public final WifiScanner invoke() {
                return new WifiScanner(context);
            }
        });
        this.statusRepository = LazyKt.lazy(new Function0<StatusRepository>() {
            @Override
            public final StatusRepository invoke() {
                return new StatusRepository(context);
            }
        });
        this.dataSourceMarker = LazyKt.lazy(new Function0<DataSourceMarker>() {
            @Override
            public final DataSourceMarker invoke() {
                return new DataSourceMarker(context);
            }
        });
        this.locationUpdateManager = LazyKt.lazy(new Function0<LocationUpdateManager>() {
            @Override
            public final LocationUpdateManager invoke() {
                return new LocationUpdateManager(context);
            }
        });
        this.ringerModeDataSource = LazyKt.lazy(new Function0<RingerModeDataSource>() {
            @Override
            public final RingerModeDataSource invoke() {
                return new RingerModeDataSource(context);
            }
        });
        this.packageChangeTrigger = LazyKt.lazy(new Function0<PackageChangeTrigger>() {
            @Override
            public final PackageChangeTrigger invoke() {
                return new PackageChangeTrigger(context);
            }
        });
        // Because the arguments come from getWorkerDetector and getSchedulerDetector, first access
        // also forces those two lazies; the resulting instance is the one getAccountDetector
        // returns and the six factories below receive.
        this.deviceSimAccountSync = LazyKt.lazy(new Function0<DeviceSimAccountSync>() {
            @Override
            public final DeviceSimAccountSync invoke() {
                // Passes the constructor's default sources explicitly: the SIM state source and
                // the configuration sync manager of this provider.
                return new DeviceSimAccountSync(context, getWorkerDetector(), getSchedulerDetector());
            }
        });
        this.deviceIdleMonitor = LazyKt.lazy(new Function0<DeviceIdleMonitor>() {
            @Override
            public final DeviceIdleMonitor invoke() {
                return new DeviceIdleMonitor(context);
            }
        });
        this.simStateSource = LazyKt.lazy(new Function0<BaseEventSource<SimSlotSource>>() {
            @Override
            public final BaseEventSource<SimSlotSource> invoke() {
                // The READ_PHONE_STATE check runs only on first access, so a permission granted
                // later does not replace a cached SimStateDataSource, and a later revocation
                // leaves a cached SimSubscriptionProvider in place.
                return PermissionChecker.INSTANCE.isPermissionGranted(context, SdkPermission.READ_PHONE_STATE.INSTANCE)
                        ? new SimSubscriptionProvider(context)
                        : new SimStateDataSource(context);
            }
        });
        this.physicalChannelNotifier = LazyKt.lazy(new Function0<PhysicalChannelNotifier>() {
            @Override
            public final PhysicalChannelNotifier invoke() {
                return new PhysicalChannelNotifier(context);
            }
        });
        this.connectivityDataSource = LazyKt.lazy(new Function0<ConnectivityDataSource>() {
            @Override
            public final ConnectivityDataSource invoke() {
                return new ConnectivityDataSource(context);
            }
        });
        // Each of these six factories passes getSubscriptionStatusSource() to its product, so
        // whichever is accessed first builds DeviceSimAccountSync, and with it the SIM state
        // source and configuration sync manager, before its own object.
        this.cellIdentityMonitor = LazyKt.lazy(new CellIdentityMonitorFactory(context));
        this.callStateDetector = LazyKt.lazy(new CallStateDetectorFactory(context));
        this.detailedServiceStateDetector = LazyKt.lazy(new DetailedServiceStateDetectorFactory(context));
        this.simConnectionStatusSource = LazyKt.lazy(new SimConnectionStatusSourceFactory(context));
        this.cellDataSource = LazyKt.lazy(new CellDataSourceFactory(context));
        this.networkServiceStateDetector = LazyKt.lazy(new NetworkServiceStateDetectorFactory(context));
        // As with the service state source, the platform check is made once, on first access, and
        // its outcome cached.
        this.usageStatsSource = LazyKt.lazy(new Function0<BaseEventSource<PermissionState.UsageStatsPermissionState>>() {
            @Override
            public final BaseEventSource<PermissionState.UsageStatsPermissionState> invoke() {
                // Falls back to a source that never emits and always reports the permission as not granted
                return AndroidVersion.isUsageStatsSupported()
                        ? new UsageStatsPermissionDataSource(context)
                        : new BaseEventSource<PermissionState.UsageStatsPermissionState>() {
                            @Override
                            public void startMonitoring() {

                            }

                            @Override
                            public void stopMonitoring() {

                            }

                            @Override
                            public PermissionState.UsageStatsPermissionState getCurrentData() {
                                return new PermissionState.UsageStatsPermissionState(false);
                            }
                        };
            }
        });
        // LocationManagerFactory consumes this coverage source, so a first call to
        // getRemoteDetector builds it if no one has asked for it yet.
        this.serviceStateCoverageSource = LazyKt.lazy(new Function0<TelephonyCoverageSource.ServiceStateCoverageSource>() {
            @Override
            public final TelephonyCoverageSource.ServiceStateCoverageSource invoke() {
                return new TelephonyCoverageSource.ServiceStateCoverageSource(context);
            }
        });
        this.locationManager = LazyKt.lazy(new LocationManagerFactory(context));
    }

    /**
     * Each private getter forces one Lazy and casts it to the interface the public methods expose;
     * a product that does not implement that interface fails here with a ClassCastException, while
     * the type argument is not checked at runtime.
     */
    private final EventSource<AppEvent> getPackageChangeSource() {
        return (EventSource) this.packageChangeTrigger.getValue();
    }

    private final EventSource<BatteryInfo> getBatteryInfoSource() {
        return (EventSource) this.batteryStatusSensor.getValue();
    }

    private final EventSource<ChannelInfo> getChannelInfoSource() {
        return (EventSource) this.physicalChannelNotifier.getValue();
    }

    private final SnapshotSource<CellIdentityStat2> getCellIdentitySource() {
        return (SnapshotSource) this.cellIdentityMonitor.getValue();
    }

    private final EventSource<ConnectionType2> getConnectionTypeSource() {
        return (EventSource) this.connectivityDataSource2.getValue();
    }

    private final EventSource<CoverageState> getCoverageStateSource() {
        return (EventSource) this.serviceStateCoverageSource.getValue();
    }

    private final EventSource<DataConnectivityInfo> getConnectivityInfoSource() {
        return (EventSource) this.connectivityDataSource.getValue();
    }

    private final EventSource<SimSlotSource> getSimStateSource() {
        return (EventSource) this.simStateSource.getValue();
    }

    private final EventSource<SdkStatus> getDeviceStatusSource() {
        return (EventSource) this.deviceStatusRepository.getValue();
    }

    private final EventSource<SdkSubscriptionStatus> getSubscriptionStatusSource() {
        return (EventSource) this.deviceSimAccountSync.getValue();
    }

    private final EventSource<IdleEvent> getIdleEventSource() {
        return (EventSource) this.deviceIdleMonitor.getValue();
    }

    private final LocationManager getLocationManager() {
        return (LocationManager) this.locationManager.getValue();
    }

    private final MobilityDetectorManager getMobilityDetectorManager() {
        return (MobilityDetectorManager) this.mobilityDetectorManager.getValue();
    }

    private final SnapshotSource<KpiSettingsProvider> getKpiSettingsSource() {
        // Casts the CallStateDetector product, so getCallStateEventDetector hands out that
        // CallStateDetector instance as a KPI settings snapshot source.
        return (SnapshotSource) this.callStateDetector.getValue();
    }

    private final SnapshotSource<CellEventSource2> getCellEventSource() {
        return (SnapshotSource) this.cellDataSource.getValue();
    }

    private final SnapshotSource<ConnectionStatus> getSimConnectionStatusSource() {
        return (SnapshotSource) this.simConnectionStatusSource.getValue();
    }

    private final SnapshotSource<NetworkStatus> getNetworkEventSource() {
        return (SnapshotSource) this.networkServiceStateDetector.getValue();
    }

    private final SnapshotSource<CellSnapshot3> getCellSnapshotSource() {
        // Backed by DetailedServiceStateDetector and exposed through getNetworkDetector.
        return (SnapshotSource) this.detailedServiceStateDetector.getValue();
    }

    private final EventSource<ServiceState2> getServiceStateSource() {
        return (EventSource) this.serviceStateSource.getValue();
    }

    private final EventSource<PowerState> getPowerOffSource() {
        return (EventSource) this.powerOffReceiver.getValue();
    }

    private final EventSource<ToggleState> getPowerSaveModeSource() {
        return (EventSource) this.powerSaveModeDetector.getValue();
    }

    private final EventSource<ProfiledLocation> getLocationSource() {
        return (EventSource) this.locationUpdateManager.getValue();
    }

    private final EventSource<RingerMode> getRingerModeSource() {
        return (EventSource) this.ringerModeDataSource.getValue();
    }

    private final EventSource<WifiScanSource> getWifiScanSource() {
        return (EventSource) this.wifiScanner.getValue();
    }

    private final EventSource<ScreenState> getScreenStateSource() {
        return (EventSource) this.screenStatusDataSource.getValue();
    }

    private final ConfigSyncManager getConfigSyncManager() {
        return (ConfigSyncManager) this.configSyncManager.getValue();
    }

    private final EventSource<TetheringType> getTetheringTypeSource() {
        return (EventSource) this.tetheringListener.getValue();
    }

    private final EventSource<NetworkTraffic> getNetworkTrafficSource() {
        return (EventSource) this.dataSourceMarker.getValue();
    }

    private final EventSource<PermissionState.UsageStatsPermissionState> getPermissionStateSource() {
        return (EventSource) this.usageStatsSource.getValue();
    }

    private final StatusRepository getStatusRepository() {
        return (StatusRepository) this.statusRepository.getValue();
    }

    @Override
    public AlarmScheduler getActive() {
        return this.connectionSnapshot.getActive();
    }

    /**
     * Returns the BatteryStatusSensor instance; repeated calls give the same object because the
     * Lazy caches it.
     */
    @Override
    public EventSource<BatteryInfo> getCoverageDetector() {
        return getBatteryInfoSource();
    }

    /**
     * Backed by DeviceStatusRepository.
     */
    @Override
    public EventSource<SdkStatus> getWifiDetector() {
        return getDeviceStatusSource();
    }

    /**
     * Backed by PackageChangeTrigger.
     */
    @Override
    public EventSource<AppEvent> getScanWifiDetector() {
        return getPackageChangeSource();
    }

    /**
     * Backed by RingerModeDataSource.
     */
    @Override
    public EventSource<RingerMode> getDataConnectivityDetector() {
        return getRingerModeSource();
    }

    @Override
    public SnapshotSource<CellIdentityStat2> getCellDetector() {
        return getCellIdentitySource();
    }

    /**
     * Backed by PowerSaveModeDetector.
     */
    @Override
    public EventSource<ToggleState> getLocationDetector() {
        return getPowerSaveModeSource();
    }

    @Override
    public SnapshotSource<CellSnapshot3> getNetworkDetector() {
        return getCellSnapshotSource();
    }

    /**
     * Backed by ScreenStatusDataSource.
     */
    @Override
    public EventSource<ScreenState> getThroughputDetector() {
        return getScreenStateSource();
    }

    /**
     * No field of this class backs this result: it comes from the EventDetectorProvider companion,
     * given this provider; getSimDetector is the method that returns the PowerOffReceiver source
     * of the same element type.
     */
    @Override
    public EventSource<PowerState> getCallStateDetector() {
        return EventDetectorProvider.Companion.getFallbackDetector(this);
    }

    /**
     * Returns the StatusRepository itself, built on the first call.
     */
    @Override
    public StatusRepository getDeviceDetector() {
        return getStatusRepository();
    }

    /**
     * Forces the MobilityDetectorManager, then asks it for its mobility detector; the same manager
     * serves getSignalDetector and getScreenDetector.
     */
    @Override
    public EventSource<ActivityEvent> getPingDetector() {
        return getMobilityDetectorManager().getMobilityDetector();
    }

    @Override
    public EventSource<WifiScanSource> getSpeedDetector() {
        // Backed by WifiScanner.
        return getWifiScanSource();
    }

    @Override
    public SnapshotSource<NetworkStatus> getAppDetector() {
        // Backed by NetworkServiceStateDetector, which is built with the shared subscription
        // status source.
        return getNetworkEventSource();
    }

    @Override
    public EventSource<NetworkTraffic> getSensorDetector() {
        // Backed by DataSourceMarker.
        return getNetworkTrafficSource();
    }

    @Override
    public EventSource<DataConnectivityInfo> getActivityDetector() {
        // Backed by ConnectivityDataSource, a separate instance from the ConnectivityDataSource2
        // that getAlarmDetector returns.
        return getConnectivityInfoSource();
    }

    /**
     * Rejects a null marker, then lets the companion resolve it against this provider; the choice
     * of source for a marker is made there, not in this class.
     */
    @Override
    public <Type> EventSource<Type> getDetector(DataTypeMarker<Type> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return EventDetectorProvider.Companion.resolveDetector(this, event);
    }

    /**
     * Same pattern as getDetector, keyed by a SubscriptionKind instead of a data-type marker.
     */
    @Override
    public EventSource<?> getDetectorForType(SubscriptionKind type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return EventDetectorProvider.Companion.resolveDetectorForType(this, type);
    }

    /**
     * Returns a fixed RefreshTask singleton with no lazy source behind it; getTimerDetector,
     * getRetryDetector and getClockDetector follow the same pattern with other tasks.
     */
    @Override
    public RefreshTask getDefaultDetector() {
        return RefreshTask.DoActiveSnapshotTask.INSTANCE;
    }

    @Override
    public SnapshotSource<CellEventSource2> getMobilityDetector() {
        // Backed by CellDataSource2, built with the shared subscription status source.
        return getCellEventSource();
    }

    /**
     * Comes from the MobilityDetectorManager's getDetector, not from a field of this class.
     */
    @Override
    public EventSource<ActivityType> getSignalDetector() {
        return getMobilityDetectorManager().getDetector();
    }

    @Override
    public AlarmScheduler getPrimary() {
        return this.connectionSnapshot.getPrimary();
    }

    @Override
    public EventSource<ChannelInfo> getWebDetector() {
        // Backed by PhysicalChannelNotifier.
        return getChannelInfoSource();
    }

    @Override
    public EventSource<ProfiledLocation> getLocationSettingsDetector() {
        // Backed by LocationUpdateManager, a separate object from the LocationManager that
        // getRemoteDetector returns.
        return getLocationSource();
    }

    @Override
    public EventSource<IdleEvent> getTrafficDetector() {
        // Backed by DeviceIdleMonitor.
        return getIdleEventSource();
    }

    @Override
    public EventSource<ServiceState2> getNeighborCellDetector() {
        // Returns the service state source, which on unsupported platforms is the silent fallback
        // built in the constructor.
        return getServiceStateSource();
    }

    @Override
    public SensorWindowMonitor<ActivityEventSource> getScreenDetector() {
        return getMobilityDetectorManager().getSensorEventDetector();
    }

    /**
     * Backed by TetheringListener.
     */
    @Override
    public EventSource<TetheringType> getBatteryDetector() {
        return getTetheringTypeSource();
    }

    @Override
    public SnapshotSource<ConnectionStatus> getNetworkStateDetector() {
        // Backed by SimConnectionStatusSource.
        return getSimConnectionStatusSource();
    }

    /**
     * Returns the same SIM state source instance that DeviceSimAccountSync was given, so callers
     * and that sync share one object.
     */
    @Override
    public EventSource<SimSlotSource> getWorkerDetector() {
        return getSimStateSource();
    }

    @Override
    public AlarmScheduler getNeighbour() {
        return this.connectionSnapshot.getNeighbour();
    }

    /**
     * Backed by ConnectivityDataSource2.
     */
    @Override
    public EventSource<ConnectionType2> getAlarmDetector() {
        return getConnectionTypeSource();
    }

    /**
     * Returns the DeviceSimAccountSync instance, the same one handed to the six
     * subscription-dependent sources.
     */
    @Override
    public EventSource<SdkSubscriptionStatus> getAccountDetector() {
        return getSubscriptionStatusSource();
    }

    @Override
    public LocationManager getRemoteDetector() {
        // On first call, builds the location manager through CoverageFactory from the service
        // state coverage source.
        return getLocationManager();
    }

    @Override
    public ConfigSyncManager getSchedulerDetector() {
        // Returns the ConfigSyncManager obtained from the KPI controller; DeviceSimAccountSync
        // holds the same instance.
        return getConfigSyncManager();
    }

    @Override
    public SnapshotSource<KpiSettingsProvider> getCallStateEventDetector() {
        // Backed by CallStateDetector.
        return getKpiSettingsSource();
    }

    @Override
    public Toggleable getSyncAlarm() {
        return this.connectionSnapshot.getSyncAlarm();
    }

    @Override
    public EventSource<PermissionState.UsageStatsPermissionState> getSdkStatusDetector() {
        // On platforms without usage stats support, this is the fallback that always reports the
        // permission as not granted.
        return getPermissionStateSource();
    }

    @Override
    public RefreshTask getTimerDetector() {
        return RefreshTask.MarketShareTask.INSTANCE;
    }

    @Override
    public RefreshTask getRetryDetector() {
        return RefreshTask.UpdateAppsTask.INSTANCE;
    }

    /**
     * Resolved by the companion with this provider, like getCallStateDetector.
     */
    @Override
    public EventSource<SdkAccountState> getWifiScanDetector() {
        return EventDetectorProvider.Companion.getSupportDetector(this);
    }

    @Override
    public RefreshTask getClockDetector() {
        return RefreshTask.UpdateCellDataTask.INSTANCE;
    }

    @Override
    public EventSource<PowerState> getSimDetector() {
        // Backed by PowerOffReceiver.
        return getPowerOffSource();
    }

    /**
     * As a non-static inner class, this factory reaches EventDetectorProviderImpl.this and passes
     * the whole provider to the manager; Lambda(0) declares a zero-argument function, matching
     * Function0.
     */
    final class MobilityDetectorManagerFactory extends Lambda<MobilityDetectorManager> implements Function0<MobilityDetectorManager> {
        private final Context context;

        MobilityDetectorManagerFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final MobilityDetectorManager invoke() {
            return new MobilityDetectorManager(context, EventDetectorProviderImpl.this);
        }
    }

    /**
     * Keeps the context and, when invoked, pulls the subscription status source from the enclosing
     * provider, which may build it at that moment; the next four factories work the same way.
     */
    final class SimConnectionStatusSourceFactory extends Lambda<SimConnectionStatusSource> implements Function0<SimConnectionStatusSource> {
        private final Context context;

        SimConnectionStatusSourceFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final SimConnectionStatusSource invoke() {
            return new SimConnectionStatusSource(context, EventDetectorProviderImpl.this.getSubscriptionStatusSource());
        }
    }

    final class CellDataSourceFactory extends Lambda<CellDataSource2> implements Function0<CellDataSource2> {
        private final Context context;

        CellDataSourceFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final CellDataSource2 invoke() {
            return new CellDataSource2(context, EventDetectorProviderImpl.this.getSubscriptionStatusSource());
        }
    }

    final class CellIdentityMonitorFactory extends Lambda<CellIdentityMonitor> implements Function0<CellIdentityMonitor> {
        private final Context context;

        CellIdentityMonitorFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final CellIdentityMonitor invoke() {
            return new CellIdentityMonitor(context, EventDetectorProviderImpl.this.getSubscriptionStatusSource());
        }
    }

    final class CallStateDetectorFactory extends Lambda<CallStateDetector> implements Function0<CallStateDetector> {
        private final Context context;

        CallStateDetectorFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final CallStateDetector invoke() {
            return new CallStateDetector(context, EventDetectorProviderImpl.this.getSubscriptionStatusSource());
        }
    }

    final class DetailedServiceStateDetectorFactory extends Lambda<DetailedServiceStateDetector> implements Function0<DetailedServiceStateDetector> {
        private final Context context;

        DetailedServiceStateDetectorFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final DetailedServiceStateDetector invoke() {
            return new DetailedServiceStateDetector(context, EventDetectorProviderImpl.this.getSubscriptionStatusSource());
        }
    }

    final class NetworkServiceStateDetectorFactory extends Lambda<NetworkServiceStateDetector> implements Function0<NetworkServiceStateDetector> {
        private final Context context;

        NetworkServiceStateDetectorFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final NetworkServiceStateDetector invoke() {
            return new NetworkServiceStateDetector(context, EventDetectorProviderImpl.this.getSubscriptionStatusSource());
        }
    }

    /**
     * Unlike the other factories, this one depends on the coverage state source and builds its
     * product through CoverageFactory rather than a constructor.
     */
    final class LocationManagerFactory extends Lambda<LocationManager> implements Function0<LocationManager> {
        private final Context context;

        LocationManagerFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final LocationManager invoke() {
            return CoverageFactory.companion.createCoverageSource(context, EventDetectorProviderImpl.this.getCoverageStateSource());
        }
    }

}
