package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.permissions.PermissionRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Gathers every repository and data source the SDK depends on behind one interface.
 */
public interface SdkDependencies extends KpiRepositoryHolder,
        SdkSettings3, DataSources {

    @NotNull
    SessionManager getScanSource();

    @NotNull
    PreferenceStore getPreferenceStore();

    @NotNull
    PermissionRepository getPermissionRepository();

    @NotNull
    LocationSettingsRepository getServiceSource();

    @NotNull
    CellIdentityStore getWifiSource();

    @NotNull
    StatsSource2 getCellSource();

    @NotNull
    CellGroupingProvider getLocationSource();

    @NotNull
    AppUsageRepository getDeviceSource();

    @NotNull
    ScanListener getSensorSource();

    @NotNull
    SensorListener getCallSource();

    @NotNull
    DeviceStatusSource getCoreSource();

    @NotNull
    ClientInfo getNetworkSource();

    @NotNull
    SimStatusProvider getNotificationSource();

    @NotNull
    SnapshotProvider getLoggerSource();

    @NotNull
    ScreenStateSource getDeviceInfo();

    @NotNull
    SnapshotProvider4 getSimSource();

    @NotNull
    SdkServer getSdkServer();

    @NotNull
    DataConsumptionSource getTelephonySource();

    @NotNull
    EventListener getEventListener();

    @NotNull
    Checkable getScheduler();

    @NotNull
    SdkAccountRepository getSdkAccountRepository();

    @NotNull
    CredentialProvider getSdkAuthRepository();

    @NotNull
    WifiDataGetter getStorage();

    @Nullable
    TelephonyRepository getDefaultAccount();

    /**
     * Accepts a null subscription, and may itself return null when no repository matches.
     */
    @Nullable
    TelephonyRepository getAccountByKey(@Nullable SdkSubscription sdkSubscription);

    public static final class SdkDependencyDefaults {

        /**
         * Looks up the telephony repository for the subscription of the current SDK account. The
         * result is null whenever getAccountByKey finds none for that subscription.
         */
        @Nullable
        public static TelephonyRepository getAccountFromSdk(SdkDependencies sdkDependencies) {
            return sdkDependencies.getAccountByKey(sdkDependencies.getSdkAccountRepository().getSdkAccount().getSubscription());
        }
    }
}
