/*
 * Runs after a fetched SdkConfiguration is handed to SettingsSaver.saveAllAsync. It first
 * registers the configuration's account, and then updates the scheduler detector from the same
 * configuration. It gets the context through the SyncCallback's SyncManager.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

final class SdkAccountSyncAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final SdkConfiguration sdkConfiguration;
    final SyncCallback syncCallback;

    SdkAccountSyncAction(SdkConfiguration sdkConfiguration, SyncCallback syncCallback) {
        super(0);
        this.sdkConfiguration = sdkConfiguration;
        this.syncCallback = syncCallback;
    }

    public final void syncAccount() {
        Context context;
        AccountRegistrar.INSTANCE.registerAccount(this.sdkConfiguration.getSdkAccount());
        // The context comes from the SyncManager held by the callback, so this action does not
        // need a context of its own.
        context = SyncManager.getContext(this.syncCallback.syncManager);
        EventDetectorProviderKt.getEventDetectorProvider(context).getSchedulerDetector().updateFromRegister(this.sdkConfiguration);
    }

    @Override
    public kotlin.Unit invoke() {
        syncAccount();
        // Returns Unit so it fits the Kotlin Function0 contract.
        return kotlin.Unit.INSTANCE;
    }
}
