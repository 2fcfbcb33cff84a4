/*
 * Receives the result of a configuration fetch started by ConfigSyncManager.syncFrom, and keeps
 * that request's force flag, origin and completion callback.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;

public final class ConfigFetchCallback implements ResultCallback<SdkConfiguration> {
    final Function0 callback;
    final boolean force;
    final String origin;
    final ConfigSyncManager syncManager;

    ConfigFetchCallback(ConfigSyncManager configSyncManager, boolean force, String origin, Function0 callback) {
        this.syncManager = configSyncManager;
        this.force = force;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // On failure the origin is reported with success false before syncing is cleared and the
        // caller is notified.
        MobilityTrigger.instance.onSyncTagsUpdated(this.force, false, kotlin.collections.CollectionsKt.listOf(this.origin));
        ConfigSyncManager.access$setSyncing$p(this.syncManager, false);
        this.callback.invoke();
    }

    @Override
    public void onSuccess(SdkConfiguration sdkConfiguration) {
        // A null configuration skips saving, and syncing is left as it is. The caller's callback
        // below runs once saveAllAsync returns, not from inside ConfigApplyAction.
        if (sdkConfiguration != null) {
            SettingsSaver.saveAllAsync(sdkConfiguration, ConfigSyncManager.access$getContext$p(this.syncManager), new ConfigApplyAction(sdkConfiguration, this));
        }
        this.callback.invoke();
    }
}
