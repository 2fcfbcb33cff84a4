/*
 * Fetches the SDK configuration from the server, publishes it to listeners, and records the
 * current cell identity whenever a cell event arrives. sync and syncFrom ask SdkServer for the
 * latest snapshot, passing a ConfigFetchCallback. On success SettingsSaver stores the
 * configuration and a ConfigApplyAction then calls saveConfig and clears the syncing flag; on
 * error the callback clears the flag itself. The three repositories are resolved lazily from the
 * context's repository provider on first use. The sync policy comes from the context at
 * construction and stays until setSyncPolicy replaces it.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.logger.Logger;

import java.util.concurrent.Future;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigSyncManager extends BaseEventSource<SdkConfiguration> implements CellChangeListener, SyncController {
    private final Context context;
    private final Lazy<CellIdentityStore> cellDataLazy = LazyKt.lazy(new CellIdentityStoreFactory());
    private final Lazy<TelephonyRepository> cellSettingsLazy = LazyKt.lazy(new TelephonyRepositoryFactory());
    private final Lazy<SdkServer> repositoryLazy = LazyKt.lazy(new NetworkRepositoryFactory());
    /**
     * Written only through access$setSyncing$p, by ConfigFetchCallback on error and by
     * ConfigApplyAction after saving.
     */
    private boolean syncing;
    private FeatureToggle syncPolicy;

    public ConfigSyncManager(Context context) {
        this.context = context;
        this.syncPolicy = SyncPolicyProviderKt.getSyncPolicyProvider(context).getSyncPolicy();
    }

    /**
     * Listeners get the configuration first, and then MobilityTrigger is told that the sync for
     * this origin succeeded. Both updateFromRegister and ConfigApplyAction end here.
     */
    private final void saveConfig(SdkConfiguration sdkConfiguration, boolean force, String origin) {
        notifyNewEvent(sdkConfiguration);
        MobilityTrigger.instance.onSyncTagsUpdated(force, true, kotlin.collections.CollectionsKt.listOf(origin));
    }

    /**
     * Static bridges that let ConfigFetchCallback and ConfigApplyAction reach this class's private
     * context, saveConfig and syncing.
     */
    public static final Context access$getContext$p(ConfigSyncManager configSyncManager) {
        return configSyncManager.context;
    }

    public static final void access$saveConfig(ConfigSyncManager configSyncManager, SdkConfiguration sdkConfiguration, boolean force, String origin) {
        configSyncManager.saveConfig(sdkConfiguration, force, origin);
    }

    public static final void access$setSyncing$p(ConfigSyncManager configSyncManager, boolean syncing) {
        configSyncManager.syncing = syncing;
    }

    private final CellIdentityStore getCellDataRepository() {
        return (CellIdentityStore) this.cellDataLazy.getValue();
    }

    /**
     * May return null when no primary cell is known; onEvent handles that case.
     */
    private final Cell<CellIdentityWrapper, SignalInfo> getCellIdentityInfo() {
        return getCellSettings().getPrimaryCell();
    }

    private final SdkServer getRepository() {
        return (SdkServer) this.repositoryLazy.getValue();
    }

    private final TelephonyRepository getCellSettings() {
        return (TelephonyRepository) this.cellSettingsLazy.getValue();
    }

    @Override
    public Future<Unit> syncAsync(Function1<? super Boolean, Unit> callback) {
        return SyncController.SyncControllerDefaults.syncAsync(this, callback);
    }

    @Override
    public void startMonitoring() {
    }

    @Override
    public void stopMonitoring() {
    }

    @Override
    public void setSyncPolicy(FeatureToggle featureToggle) {
        this.syncPolicy = featureToggle;
    }

    /**
     * Publishes a configuration that arrived with registration without contacting the server,
     * always as non-forced with origin "Register".
     */
    public final void updateFromRegister(SdkConfiguration sdkConfiguration) {
        Logger.Log.info("Updating value from register");
        saveConfig(sdkConfiguration, false, "Register");
    }

    @Override
    public FeatureToggle getSyncPolicy() {
        return this.syncPolicy;
    }

    @Override
    public void sync(Function0<Unit> callback) {
        // Scheduled syncs are never forced and report their origin as "Auto".
        syncFrom(false, "Auto", callback);
    }

    public final void syncFrom(boolean force, String origin, Function0<Unit> callback) {
        // Each call builds a new ConfigFetchCallback holding this request's force flag, origin and
        // completion callback, and attaches it before refresh.
        getRepository().getLatestSnapshot().withCallback(new ConfigFetchCallback(this, force, origin, callback)).refresh();
    }

    @Override
    public boolean isSyncEnabled() {
        return SyncController.SyncControllerDefaults.isSyncEnabled(this);
    }

    @Override
    public void onEvent(Object obj) {
        // The event object itself is ignored: any cell event just stores the current primary
        // cell's identity in CellIdentityStore.
        Cell<CellIdentityWrapper, SignalInfo> cellIdentityInfo = getCellIdentityInfo();
        if (cellIdentityInfo != null) {
            getCellDataRepository().add(cellIdentityInfo.getIdentity());
        } else {
            Logger.Log.info("No cell Identity available to save");
        }
    }

    @Override
    public boolean hasPendingSync() {
        return SyncController.SyncControllerDefaults.hasPendingSync(this);
    }

    /**
     * Lazy factory for the cell identity store, taken from the context's repository provider.
     */
    private final class CellIdentityStoreFactory extends Lambda<CellIdentityStore> implements Function0<CellIdentityStore> {
        CellIdentityStoreFactory() {
            super(0);
        }

        @Override
        public final CellIdentityStore invoke() {
            return RepositoryProviderKt.getRepository(ConfigSyncManager.this.context).getCellIdentityStore();
        }
    }

    /**
     * Lazy factory that obtains the TelephonyRepository through
     * SdkDependencyDefaults.getAccountFromSdk on the provided repository.
     */
    private final class TelephonyRepositoryFactory extends Lambda<TelephonyRepository> implements Function0<TelephonyRepository> {
        TelephonyRepositoryFactory() {
            super(0);
        }

        @Override
        public final TelephonyRepository invoke() {
            return SdkDependencies.SdkDependencyDefaults.getAccountFromSdk(RepositoryProviderKt.getRepository(ConfigSyncManager.this.context));
        }
    }

    /**
     * Lazy factory for the SdkServer used by syncFrom, taken from the provider's network
     * repository.
     */
    private final class NetworkRepositoryFactory extends Lambda<SdkServer> implements Function0<SdkServer> {
        NetworkRepositoryFactory() {
            super(0);
        }

        @Override
        public final SdkServer invoke() {
            return RepositoryProviderKt.getRepository(ConfigSyncManager.this.context).getNetworkRepository();
        }
    }
}
