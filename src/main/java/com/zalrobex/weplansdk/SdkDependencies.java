/*
 * Aggregates the SDK's repositories, data sources, listeners and account access behind one
 * interface that also extends KpiRepositoryHolder, SdkSettings3 and DataSources. All getters are
 * non-null except the two account lookups, which may return null. SdkDependencyDefaults shows how
 * the main subscription resolves to an account.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.permissions.PermissionRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SdkDependencies extends KpiRepositoryHolder,
        SdkSettings3, DataSources {

    @NotNull
    SessionManager getScanSource();

    @NotNull
    PreferenceStore getPreferenceStore();

    @NotNull
    PermissionRepository getPermissionRepository();

    @NotNull
    LocationSettingsRepository getLocationSettingsRepository();

    @NotNull
    CellIdentityStore getCellIdentityStore();

    @NotNull
    StatsSource2 getPowerSaveModeDataSource();

    @NotNull
    CellGroupingProvider getLocationSource();

    @NotNull
    AppUsageRepository getDeviceSource();

    @NotNull
    ScanListener getSensorSource();

    @NotNull
    SensorListener getSensorListener();

    @NotNull
    DeviceStatusSource getCoreSource();

    @NotNull
    ClientInfo getClientInfo();

    @NotNull
    SimStatusProvider getSimStatusProvider();

    @NotNull
    SnapshotProvider getLoggerSource();

    @NotNull
    ScreenStateSource getDeviceInfo();

    @NotNull
    SnapshotProvider4 getSimSource();


    @NotNull
    DataConsumptionSource getDataConsumptionSource();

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
     * A null subscription is accepted. The result is null when no TelephonyRepository exists for
     * the given key.
     */
    @Nullable
    TelephonyRepository getAccountByKey(@Nullable SdkSubscription sdkSubscription);

    public static final class SdkDependencyDefaults {

        /**
         * Resolves the account in three steps: it reads the SDK account from its repository, takes
         * that account's main subscription, and passes it to getAccountByKey. The result is null
         * whenever that lookup returns null.
         */
        @Nullable
        public static TelephonyRepository getAccountFromSdk(SdkDependencies sdkDependencies) {
            return sdkDependencies.getAccountByKey(sdkDependencies.getSdkAccountRepository().getSdkAccount().getMainSubscription());
        }
    }
}
