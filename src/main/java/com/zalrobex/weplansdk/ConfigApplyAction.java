/*
 * Zero-argument action handed to SettingsSaver.saveAllAsync. When run, it publishes the fetched
 * configuration through its ConfigSyncManager, reports a successful sync for the callback's force
 * flag and origin, and then clears the manager's syncing flag.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfigApplyAction extends Lambda<Unit> implements Function0<Unit> {
    final SdkConfiguration configuration;
    final ConfigFetchCallback fetchCallback;

    ConfigApplyAction(SdkConfiguration sdkConfiguration, ConfigFetchCallback configFetchCallback) {
        super(0);
        this.configuration = sdkConfiguration;
        this.fetchCallback = configFetchCallback;
    }

    public final void run() {
        ConfigSyncManager.access$saveConfig(this.fetchCallback.syncManager, this.configuration, this.fetchCallback.force, this.fetchCallback.origin);
        ConfigSyncManager.access$setSyncing$p(this.fetchCallback.syncManager, false);
    }

    @Override
    public Unit invoke() {
        run();
        // Returns Unit so the action fits Function0.
        return Unit.INSTANCE;
    }
}
