/*
 * Supplies the feature toggles and sync policies behind the CellSourceProvider getters. The
 * constructor only creates Lazy holders, so no store, repository or checker is built until its
 * getter is first called; each is then built once and reused. Some holders depend on others: the
 * connectivity checker reads the event detector, the remote-settings policy reads the preference
 * store, and the account checker reads the SIM status provider. Each dependency is forced on
 * demand through the static access$ bridges. Every getter except getQuinarySource returns one of
 * these cached objects; that one goes through the interface's disabled-source default.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DataRepositoryProvider implements CellSourceProvider {
    private final Lazy appInfoProvider$delegate;
    private final Lazy connectivityStore$delegate;
    private final Lazy dataUsageRepository$delegate;
    private final Lazy eventDetector$delegate;
    private final Lazy locationStore$delegate;
    private final Lazy networkStore$delegate;
    private final Lazy scanRepository$delegate;
    private final Lazy serverConfigRepository$delegate;
    private final Lazy sessionManager$delegate;
    private final Lazy telephonyRepository$delegate;
    private final Lazy wifiScanStore$delegate;

    public DataRepositoryProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // serverConfigRepository$delegate holds the PreferenceStore that the remote-settings
        // policy below reads on creation.
        PreferenceStoreFactory serverConfigRepository$2 = new PreferenceStoreFactory(context);
        this.serverConfigRepository$delegate = LazyKt.lazy(serverConfigRepository$2);
        // Holds the SIM status provider that the account checker built further down reads.
        SimStatusProviderFactory telephonyRepository$2 = new SimStatusProviderFactory(context);
        this.telephonyRepository$delegate = LazyKt.lazy(telephonyRepository$2);
        EventSourceFactory eventDetector$2 = new EventSourceFactory(context);
        this.eventDetector$delegate = LazyKt.lazy(eventDetector$2);
        new SdkSubscriptionFactory(context);
        NoWeplanAccountCheckFactory scanRepository$2 = new NoWeplanAccountCheckFactory(context);
        this.scanRepository$delegate = LazyKt.lazy(scanRepository$2);
        // Local class so its invoke can call back into this instance. Forcing it first forces the
        // event detector Lazy, then passes that ConnectionType2 provider to
        // ConnectionStatusChecker.
        final class ConnectivityStoreFactory extends Lambda<ConnectionStatusChecker> implements Function0<ConnectionStatusChecker> {
            ConnectivityStoreFactory() {
                super(0);
            }

            @Override
            public final ConnectionStatusChecker invoke() {
                return new ConnectionStatusChecker(access$getEventDetectorStore(DataRepositoryProvider.this));
            }
        }
        ConnectivityStoreFactory connectivityStore$2 = new ConnectivityStoreFactory();
        this.connectivityStore$delegate = LazyKt.lazy(connectivityStore$2);
        LocationStoreFactory locationStore$2 = new LocationStoreFactory(context);
        this.locationStore$delegate = LazyKt.lazy(locationStore$2);
        CreationDateValidatorFactory dataSimpleRepository$2 = new CreationDateValidatorFactory(context);
        LazyKt.lazy(dataSimpleRepository$2);
        // The singleton factory is stateless, so this Lazy still builds its own
        // AlwaysEnabledPolicy, and only once.
        this.appInfoProvider$delegate = LazyKt.lazy(AlwaysEnabledPolicyFactory.INSTANCE);
        // Builds the remote-settings policy from the PreferenceStore Lazy above; getFallbackSource
        // returns it as it is.
        final class SessionManagerFactory extends Lambda<RemoteSettingsSyncPolicy> implements Function0<RemoteSettingsSyncPolicy> {
            SessionManagerFactory() {
                super(0);
            }

            @Override
            public final RemoteSettingsSyncPolicy invoke() {
                return new RemoteSettingsSyncPolicy(access$getServerConfigRepository(DataRepositoryProvider.this));
            }
        }
        SessionManagerFactory sessionManager$2 = new SessionManagerFactory();
        this.sessionManager$delegate = LazyKt.lazy(sessionManager$2);
        // Captures the constructor's context directly and pulls the SIM status provider from its
        // Lazy only when first invoked.
        final class DataUsageRepositoryFactory extends Lambda<WeplanAccountChecker> implements Function0<WeplanAccountChecker> {
            DataUsageRepositoryFactory() {
                super(0);
            }

            @Override
            public final WeplanAccountChecker invoke() {
                return new WeplanAccountChecker(context, access$getTelephonyRepository(DataRepositoryProvider.this));
            }
        }
        DataUsageRepositoryFactory dataUsageRepository$2 = new DataUsageRepositoryFactory();
        this.dataUsageRepository$delegate = LazyKt.lazy(dataUsageRepository$2);
        UserInfoProviderFactory wifiScanStore$2 = new UserInfoProviderFactory(context);
        this.wifiScanStore$delegate = LazyKt.lazy(wifiScanStore$2);
        LazyStatusCheckerFactory networkStore$2 = new LazyStatusCheckerFactory(context);
        this.networkStore$delegate = LazyKt.lazy(networkStore$2);
    }

    /**
     * Static bridges let the constructor-local factory classes read the private Lazy-backed
     * getters; each call forces the matching holder.
     */
    public static final DataProvider<ConnectionType2> access$getEventDetectorStore(DataRepositoryProvider dataRepositoryProvider) {
        return dataRepositoryProvider.getEventDetectorStore();
    }

    public static final PreferenceStore access$getServerConfigRepository(DataRepositoryProvider dataRepositoryProvider) {
        return dataRepositoryProvider.getServerConfigRepository();
    }

    public static final SimStatusProvider access$getTelephonyRepository(DataRepositoryProvider dataRepositoryProvider) {
        return dataRepositoryProvider.getTelephonyRepository();
    }

    private final FeatureToggle getAppInfoProvider() {
        return (FeatureToggle) this.appInfoProvider$delegate.getValue();
    }

    /**
     * The value comes from EventSourceFactory, typed there as an EventSource of ConnectionType2,
     * and is read here as a DataProvider of the same type.
     */
    private final DataProvider<ConnectionType2> getEventDetectorStore() {
        return (DataProvider) this.eventDetector$delegate.getValue();
    }

    private final LazyStatusChecker getNetworkStore2() {
        return (LazyStatusChecker) this.networkStore$delegate.getValue();
    }

    private final FeatureToggle getDataUsageRepository2() {
        return (FeatureToggle) this.dataUsageRepository$delegate.getValue();
    }

    private final PreferenceStore getServerConfigRepository() {
        return (PreferenceStore) this.serverConfigRepository$delegate.getValue();
    }

    private final RemoteSettingsSyncPolicy getSessionManager2() {
        return (RemoteSettingsSyncPolicy) this.sessionManager$delegate.getValue();
    }

    private final SimStatusProvider getTelephonyRepository() {
        return (SimStatusProvider) this.telephonyRepository$delegate.getValue();
    }

    private final FeatureToggle getScanRepository2() {
        return (FeatureToggle) this.scanRepository$delegate.getValue();
    }

    private final FeatureToggle getWifiScanStore2() {
        return (FeatureToggle) this.wifiScanStore$delegate.getValue();
    }

    private final FeatureToggle getConnectivityStore2() {
        return (FeatureToggle) this.connectivityStore$delegate.getValue();
    }

    private final FeatureToggle getLocationStore2() {
        return (FeatureToggle) this.locationStore$delegate.getValue();
    }

    @Override
    public FeatureToggle getPrimarySource() {
        return getAppInfoProvider();
    }

    @Override
    public FeatureToggle getSyncPolicy() {
        return getNetworkStore2();
    }

    @Override
    public RemoteSettingsSyncPolicy getFallbackSource() {
        return getSessionManager2();
    }

    @Override
    public FeatureToggle getTertiarySource() {
        return getDataUsageRepository2();
    }

    @Override
    public FeatureToggle getQuaternarySource() {
        return getConnectivityStore2();
    }

    @Override
    public FeatureToggle getQuinarySource() {
        return CellSourceProvider.Defaults.createDisabledSource(this);
    }

    @Override
    public FeatureToggle getUserInfoSyncPolicy() {
        return getWifiScanStore2();
    }

    @Override
    public FeatureToggle getSeptenarySource() {
        return getLocationStore2();
    }

    @Override
    public FeatureToggle getOctonarySource() {
        return getScanRepository2();
    }
}
