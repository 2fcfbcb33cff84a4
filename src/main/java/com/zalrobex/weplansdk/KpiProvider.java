/*
 * Gives access to the KPI and sync components built from one Android Context. The constructor only
 * registers a lazy initializer for each component, so nothing is created until a getter is first
 * called. Each public getter goes through a private resolve method that reads the matching Lazy
 * value and casts it. Later calls return the same instance, so all callers of a getter share one
 * component per KpiProvider. getKpiController hands the lookup by DataCollectorType to
 * KpiSource2.KpiSourceHelper, passing this provider along.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KpiProvider implements KpiSource2 {
	/**
	 * The Context given to the constructor; every initializer builds its component from this same
	 * object.
	 */
	private final Context context;
	/**
	 * Each delegate holds its component's initializer until first access and the created instance
	 * afterwards; the raw Lazy type is why the resolve methods cast.
	 */
	private final Lazy appStatsProvider$delegate;
	private final Lazy simProvider$delegate;
	private final Lazy syncManager$delegate;
	private final Lazy configSyncManager$delegate;
	private final Lazy userInfoSyncer$delegate;
	private final Lazy appThroughputDataProvider$delegate;
	private final Lazy appUsageProvider$delegate;
	private final Lazy appCellTrafficSource$delegate;
	private final Lazy wifiScanDataSource$delegate;
	private final Lazy globalThroughputKpiRepository$delegate;
	private final Lazy phoneCallDataSource$delegate;
	private final Lazy screenUsageSdkSubscription$delegate;
	private final Lazy networkDevicesKpiProvider$delegate;
	private final Lazy batterySnapshotProvider$delegate;
	private final Lazy callStateCellGenerator$delegate;
	private final Lazy cellGroupKpiRepository$delegate;
	private final Lazy locationCellProvider$delegate;
	private final Lazy activeSnapshotKpiManager$delegate;
	private final Lazy indoorSnapshotProvider$delegate;
	private final Lazy mobilitySnapshotRepository$delegate;
	private final Lazy pingSubscriptionManager$delegate;
	
	/**
	 * Creates no component itself and only wires up initializers. Constructing a KpiProvider is
	 * therefore cheap, and the order of these blocks does not decide when components appear.
	 */
	public KpiProvider(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
		// Each local initializer class captures context and is a zero-argument Kotlin function
		// that its Lazy runs on first access.
		final class SimProviderInitializer extends Lambda<SimInfoProvider> implements Function0<SimInfoProvider> {
			SimProviderInitializer() {
				super(0);
			}

			@Override
			public final SimInfoProvider invoke() {
				return new SimInfoProvider(context);
			}
		}
		// Kotlin's default lazy is synchronized, so two threads asking for the same component at
		// once still get one instance. If an initializer throws, the Lazy stays uninitialized and
		// the next access runs it again.
		this.simProvider$delegate = LazyKt.lazy(new SimProviderInitializer());
		final class SyncManagerInitializer extends Lambda<SyncManager> implements Function0<SyncManager> {
			SyncManagerInitializer() {
				super(0);
			}

			@Override
			public final SyncManager invoke() {
				return new SyncManager(context);
			}
		}
		// The SyncManager made here is later exposed only as a SyncController.
		this.syncManager$delegate = LazyKt.lazy(new SyncManagerInitializer());
		final class ConfigSyncManagerInitializer extends Lambda<ConfigSyncManager> implements Function0<ConfigSyncManager> {
			ConfigSyncManagerInitializer() {
				super(0);
			}

			@Override
			public final ConfigSyncManager invoke() {
				return new ConfigSyncManager(context);
			}
		}
		// ConfigSyncManager needs only the context, like most components here.
		this.configSyncManager$delegate = LazyKt.lazy(new ConfigSyncManagerInitializer());
		final class UserInfoSyncerInitializer extends Lambda<UserInfoSyncer> implements Function0<UserInfoSyncer> {
			UserInfoSyncerInitializer() {
				super(0);
			}

			@Override
			public final UserInfoSyncer invoke() {
				return new UserInfoSyncer(context);
			}
		}
		// UserInfoSyncer is also exposed as a SyncController, but it lives in its own delegate.
		// getUserInfoSync and getSyncController therefore return two different objects.
		this.userInfoSyncer$delegate = LazyKt.lazy(new UserInfoSyncerInitializer());
		
		final class AppCellTrafficSourceInitializer extends Lambda<AppCellTrafficSource> implements Function0<AppCellTrafficSource> {
			AppCellTrafficSourceInitializer() {
				super(0);
			}

			@Override
			public final AppCellTrafficSource invoke() {
				return new AppCellTrafficSource(context, null, 2, null);
			}
		}
		this.appCellTrafficSource$delegate = LazyKt.lazy(new AppCellTrafficSourceInitializer());
		final class AppStatsProviderInitializer extends Lambda<AppStatsProvider> implements Function0<AppStatsProvider> {
			AppStatsProviderInitializer() {
				super(0);
			}

			@Override
			public final AppStatsProvider invoke() {
				return new AppStatsProvider(context, null, 2, null);
			}
		}
		this.appStatsProvider$delegate = LazyKt.lazy(new AppStatsProviderInitializer());
		final class AppThroughputDataProviderInitializer extends Lambda<AppThroughputDataProvider> implements Function0<AppThroughputDataProvider> {
			AppThroughputDataProviderInitializer() {
				super(0);
			}

			@Override
			public final AppThroughputDataProvider invoke() {
				return new AppThroughputDataProvider(context, null, 2, null);
			}
		}
		this.appThroughputDataProvider$delegate = LazyKt.lazy(new AppThroughputDataProviderInitializer());
		final class AppUsageProviderInitializer extends Lambda<AppUsageProvider> implements Function0<AppUsageProvider> {
			AppUsageProviderInitializer() {
				super(0);
			}

			@Override
			public final AppUsageProvider invoke() {
				return new AppUsageProvider(context, null, 2, null);
			}
		}
		// The app-level providers are independent of one another: each initializer uses only the
		// context, so creating one never forces another.
		this.appUsageProvider$delegate = LazyKt.lazy(new AppUsageProviderInitializer());
		final class BatterySnapshotProviderInitializer extends Lambda<BatterySnapshotProvider> implements Function0<BatterySnapshotProvider> {
			BatterySnapshotProviderInitializer() {
				super(0);
			}

			@Override
			public final BatterySnapshotProvider invoke() {
				return new BatterySnapshotProvider(context, null, 2, null);
			}
		}
		// Created on the first getBattery call.
		this.batterySnapshotProvider$delegate = LazyKt.lazy(new BatterySnapshotProviderInitializer());
		final class CallStateCellGeneratorInitializer extends Lambda<CallStateCellGenerator> implements Function0<CallStateCellGenerator> {
			CallStateCellGeneratorInitializer() {
				super(0);
			}

			@Override
			public final CallStateCellGenerator invoke() {
				// Reads the cell repository from RepositoryProviderKt at first access, not when
				// KpiProvider is built, so the repository only has to be reachable by then.
				return new CallStateCellGenerator(context, RepositoryProviderKt.getRepository(context).getCellRepository());
			}
		}
		this.callStateCellGenerator$delegate = LazyKt.lazy(new CallStateCellGeneratorInitializer());
		final class CellGroupKpiRepositoryInitializer extends Lambda<CellGroupKpiRepository> implements Function0<CellGroupKpiRepository> {
			CellGroupKpiRepositoryInitializer() {
				super(0);
			}

			@Override
			public final CellGroupKpiRepository invoke() {
				return new CellGroupKpiRepository(context, null, 2, null);
			}
		}
		// Backs getLocationGroup, although the type is a cell group repository.
		this.cellGroupKpiRepository$delegate = LazyKt.lazy(new CellGroupKpiRepositoryInitializer());
		final class LocationCellProviderInitializer extends Lambda<LocationCellKpiController> implements Function0<LocationCellKpiController> {
			LocationCellProviderInitializer() {
				super(0);
			}

			@Override
			public final LocationCellKpiController invoke() {
				return new LocationCellKpiController(context, null, 2, null);
			}
		}
		// The delegate named locationCellProvider holds a LocationCellKpiController, which
		// getLocationCell returns.
		this.locationCellProvider$delegate = LazyKt.lazy(new LocationCellProviderInitializer());
		final class PingSubscriptionManagerInitializer extends Lambda<PingSubscriptionManager> implements Function0<PingSubscriptionManager> {
			PingSubscriptionManagerInitializer() {
				super(0);
			}

			@Override
			public final PingSubscriptionManager invoke() {
				return new PingSubscriptionManager(context, null, 2, null);
			}
		}
		this.pingSubscriptionManager$delegate = LazyKt.lazy(new PingSubscriptionManagerInitializer());
		final class WifiScanDataSourceInitializer extends Lambda<WifiScanDataSource> implements Function0<WifiScanDataSource> {
			WifiScanDataSourceInitializer() {
				super(0);
			}

			@Override
			public final WifiScanDataSource invoke() {
				return new WifiScanDataSource(context, null, 2, null);
			}
		}
		this.wifiScanDataSource$delegate = LazyKt.lazy(new WifiScanDataSourceInitializer());
		final class GlobalThroughputKpiRepositoryInitializer extends Lambda<GlobalThroughputKpiRepository> implements Function0<GlobalThroughputKpiRepository> {
			GlobalThroughputKpiRepositoryInitializer() {
				super(0);
			}

			@Override
			public final GlobalThroughputKpiRepository invoke() {
				return new GlobalThroughputKpiRepository(context, null, 2, null);
			}
		}
		// Backs getGlobalThroughput and is separate from the per-app throughput provider, which
		// has its own delegate.
		this.globalThroughputKpiRepository$delegate = LazyKt.lazy(new GlobalThroughputKpiRepositoryInitializer());
		final class PhoneCallDataSourceInitializer extends Lambda<PhoneCallDataSource> implements Function0<PhoneCallDataSource> {
			PhoneCallDataSourceInitializer() {
				super(0);
			}

			@Override
			public final PhoneCallDataSource invoke() {
				return new PhoneCallDataSource(context, null, 2, null);
			}
		}
		this.phoneCallDataSource$delegate = LazyKt.lazy(new PhoneCallDataSourceInitializer());
		final class MobilitySnapshotRepositoryInitializer extends Lambda<MobilitySnapshotRepository> implements Function0<MobilitySnapshotRepository> {
			MobilitySnapshotRepositoryInitializer() {
				super(0);
			}

			@Override
			public final MobilitySnapshotRepository invoke() {
				return new MobilitySnapshotRepository(context, null, 2, null);
			}
		}
		this.mobilitySnapshotRepository$delegate = LazyKt.lazy(new MobilitySnapshotRepositoryInitializer());
		final class ScreenUsageSdkSubscriptionInitializer extends Lambda<ScreenUsageSdkSubscription> implements Function0<ScreenUsageSdkSubscription> {
			ScreenUsageSdkSubscriptionInitializer() {
				super(0);
			}

			@Override
			public final ScreenUsageSdkSubscription invoke() {
				return new ScreenUsageSdkSubscription(context, null, 2, null);
			}
		}
		// Backs getScreen; field and getter names differ here, so trace by the delegate name.
		this.screenUsageSdkSubscription$delegate = LazyKt.lazy(new ScreenUsageSdkSubscriptionInitializer());
		final class IndoorSnapshotProviderInitializer extends Lambda<IndoorSnapshotProvider> implements Function0<IndoorSnapshotProvider> {
			IndoorSnapshotProviderInitializer() {
				super(0);
			}

			@Override
			public final IndoorSnapshotProvider invoke() {
				return new IndoorSnapshotProvider(context, null, 2, null);
			}
		}
		this.indoorSnapshotProvider$delegate = LazyKt.lazy(new IndoorSnapshotProviderInitializer());
		final class ActiveSnapshotKpiManagerInitializer extends Lambda<ActiveSnapshotKpiManager> implements Function0<ActiveSnapshotKpiManager> {
			ActiveSnapshotKpiManagerInitializer() {
				super(0);
			}

			@Override
			public final ActiveSnapshotKpiManager invoke() {
				// Like the call-state generator, takes its repository, here the location group
				// repository, from RepositoryProviderKt at first access.
				return new ActiveSnapshotKpiManager(context, RepositoryProviderKt.getRepository(context).getLocationGroupRepository());
			}
		}
		this.activeSnapshotKpiManager$delegate = LazyKt.lazy(new ActiveSnapshotKpiManagerInitializer());
		final class NetworkDevicesKpiProviderInitializer extends Lambda<NetworkDevicesKpiProvider> implements Function0<NetworkDevicesKpiProvider> {
			NetworkDevicesKpiProviderInitializer() {
				super(0);
			}

			@Override
			public final NetworkDevicesKpiProvider invoke() {
				return new NetworkDevicesKpiProvider(context, null, 2, null);
			}
		}
		this.networkDevicesKpiProvider$delegate = LazyKt.lazy(new NetworkDevicesKpiProviderInitializer());
		final class SubscriptionManagerInitializer extends Lambda<SubscriptionManager2> implements Function0<SubscriptionManager2> {
			SubscriptionManagerInitializer() {
				super(0);
			}

			@Override
			public final SubscriptionManager2 invoke() {
				return new SubscriptionManager2(context, null, 2, null);
			}
		}
		LazyKt.lazy(new SubscriptionManagerInitializer());
	}

	/**
	 * Each resolve method forces its Lazy, creating the component on the first call, and casts the
	 * untyped value to the component's type.
	 */
	private final BatterySnapshotProvider resolveBatterySnapshotProvider() {
		return (BatterySnapshotProvider) this.batterySnapshotProvider$delegate.getValue();
	}

	private final CallStateCellGenerator resolveCallStateCellGenerator() {
		return (CallStateCellGenerator) this.callStateCellGenerator$delegate.getValue();
	}

	private final IndoorSnapshotProvider resolveIndoorSnapshotProvider() {
		return (IndoorSnapshotProvider) this.indoorSnapshotProvider$delegate.getValue();
	}

	private final LocationCellKpiController resolveLocationCellProvider() {
		return (LocationCellKpiController) this.locationCellProvider$delegate.getValue();
	}

	private final CellGroupKpiRepository resolveCellGroupKpiRepository() {
		return (CellGroupKpiRepository) this.cellGroupKpiRepository$delegate.getValue();
	}

	private final MobilitySnapshotRepository resolveMobilitySnapshotRepository() {
		return (MobilitySnapshotRepository) this.mobilitySnapshotRepository$delegate.getValue();
	}

	private final NetworkDevicesKpiProvider resolveNetworkDevicesKpiProvider() {
		return (NetworkDevicesKpiProvider) this.networkDevicesKpiProvider$delegate.getValue();
	}

	private final PhoneCallDataSource resolvePhoneCallDataSource() {
		return (PhoneCallDataSource) this.phoneCallDataSource$delegate.getValue();
	}

	private final PingSubscriptionManager resolvePingSubscriptionManager() {
		return (PingSubscriptionManager) this.pingSubscriptionManager$delegate.getValue();
	}

	/**
	 * Casts the SyncManager to SyncController, the only type callers see.
	 */
	private final SyncController resolveSyncController() {
		return (SyncController) this.syncManager$delegate.getValue();
	}

	private final WifiScanDataSource resolveWifiScanDataSource() {
		return (WifiScanDataSource) this.wifiScanDataSource$delegate.getValue();
	}

	private final ScreenUsageSdkSubscription resolveScreenUsageSdkSubscription() {
		return (ScreenUsageSdkSubscription) this.screenUsageSdkSubscription$delegate.getValue();
	}

	private final ConfigSyncManager resolveConfigSyncManager() {
		return (ConfigSyncManager) this.configSyncManager$delegate.getValue();
	}

	private final GlobalThroughputKpiRepository resolveGlobalThroughputKpiRepository() {
		return (GlobalThroughputKpiRepository) this.globalThroughputKpiRepository$delegate.getValue();
	}

	/**
	 * Casts the UserInfoSyncer from its own delegate, so this controller is a different object
	 * from the one resolveSyncController gives.
	 */
	private final SyncController resolveUserInfoSyncer() {
		return (SyncController) this.userInfoSyncer$delegate.getValue();
	}

	private final SimInfoProvider resolveSimProvider() {
		return (SimInfoProvider) this.simProvider$delegate.getValue();
	}

	private final ActiveSnapshotKpiManager resolveActiveSnapshotKpiManager() {
		return (ActiveSnapshotKpiManager) this.activeSnapshotKpiManager$delegate.getValue();
	}

	private final AppCellTrafficSource resolveAppCellTrafficSource() {
		return (AppCellTrafficSource) this.appCellTrafficSource$delegate.getValue();
	}

	private final AppStatsProvider resolveAppStatsProvider() {
		return (AppStatsProvider) this.appStatsProvider$delegate.getValue();
	}

	private final AppThroughputDataProvider resolveAppThroughputDataProvider() {
		return (AppThroughputDataProvider) this.appThroughputDataProvider$delegate.getValue();
	}

	private final AppUsageProvider resolveAppUsageProvider() {
		return (AppUsageProvider) this.appUsageProvider$delegate.getValue();
	}


	@Override
	public BaseSubscriptionManager<?, ?> getKpiController(DataCollectorType kpi) {
		// Rejects a null kpi before the lookup; forKpi decides which component is returned for
		// each DataCollectorType.
		Intrinsics.checkNotNullParameter(kpi, "kpi");
		return KpiSource2.KpiSourceHelper.forKpi(this, kpi);
	}
	
	/**
	 * The first call creates the active snapshot manager, which also reaches into the repository
	 * provider.
	 */
	@Override
	public ActiveSnapshotKpiManager getActiveSnapshot() {
		return resolveActiveSnapshotKpiManager();
	}
	
	/**
	 * The getters below each resolve one component, so the first call to any of them pays that
	 * component's construction cost and later calls do not.
	 */
	@Override
	public AppStatsProvider getAppStats() {
		return resolveAppStatsProvider();
	}
	
	@Override
	public AppUsageProvider getAppUsage() {
		return resolveAppUsageProvider();
	}
	
	@Override
	public ScreenUsageSdkSubscription getScreen() {
		return resolveScreenUsageSdkSubscription();
	}
	
	/**
	 * Unlike the other sync components, the configuration sync manager is returned under its own
	 * type, not as SyncController.
	 */
	@Override
	public ConfigSyncManager getConfigSync() {
		return resolveConfigSyncManager();
	}
	
	@Override
	public WifiScanDataSource getScanWifi() {
		return resolveWifiScanDataSource();
	}
	
	@Override
	public SyncController getUserInfoSync() {
		return resolveUserInfoSyncer();
	}
	
	/**
	 * Returns the cell group KPI repository under the location-group name.
	 */
	@Override
	public CellGroupKpiRepository getLocationGroup() {
		return resolveCellGroupKpiRepository();
	}
	
	@Override
	public LocationCellKpiController getLocationCell() {
		return resolveLocationCellProvider();
	}
	
	@Override
	public GlobalThroughputKpiRepository getGlobalThroughput() {
		return resolveGlobalThroughputKpiRepository();
	}
	
	@Override
	public AppCellTrafficSource getAppCellTraffic() {
		return resolveAppCellTrafficSource();
	}
	
	/**
	 * The shared SyncManager as a SyncController; getUserInfoSync returns the other controller.
	 */
	@Override
	public SyncController getSyncController() {
		return resolveSyncController();
	}
	
	/**
	 * Per-app throughput, kept apart from the repository returned by getGlobalThroughput.
	 */
	@Override
	public AppThroughputDataProvider getAppThroughput() {
		return resolveAppThroughputDataProvider();
	}
	
	@Override
	public PingSubscriptionManager getPing() {
		return resolvePingSubscriptionManager();
	}
	
	/**
	 * Backed by the call-state cell generator; creating it reads the cell repository.
	 */
	@Override
	public CallStateCellGenerator getCellData2() {
		return resolveCallStateCellGenerator();
	}
	
	/**
	 * The phone call data source, distinct from the call-state cell generator returned by
	 * getCellData2.
	 */
	@Override
	public PhoneCallDataSource getPhoneCall() {
		return resolvePhoneCallDataSource();
	}
	
	@Override
	public BatterySnapshotProvider getBattery() {
		return resolveBatterySnapshotProvider();
	}
	
	/**
	 * SimInfoProvider is built from the context alone, with no repository lookup.
	 */
	@Override
	public SimInfoProvider getSimProvider() {
		return resolveSimProvider();
	}
	
	@Override
	public MobilitySnapshotRepository getMobility() {
		return resolveMobilitySnapshotRepository();
	}
	
	@Override
	public IndoorSnapshotProvider getIndoor() {
		return resolveIndoorSnapshotProvider();
	}
	
	/**
	 * Returns the network devices provider, created from the context on its first call.
	 */
	@Override
	public NetworkDevicesKpiProvider getNetworkDevices() {
		return resolveNetworkDevicesKpiProvider();
	}
}
