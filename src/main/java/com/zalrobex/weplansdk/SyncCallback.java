/*
 * Handles the result of the refresh started by SyncManager.sync. On either outcome it clears the
 * manager's syncing flag and then calls the caller's callback. A fetched configuration is saved
 * through SettingsSaver together with an SdkAccountSyncAction. An error or a null configuration
 * registers an error status instead.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class SyncCallback implements ResultCallback<SdkConfiguration> {
    final kotlin.jvm.functions.Function0 callback;
    final SyncManager syncManager;

    SyncCallback(SyncManager syncManager, kotlin.jvm.functions.Function0 callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String error) {
        // Registers an UnknownStatus when the error message is null, and an ErrorStatus carrying
        // the message otherwise.
        AccountRegistrar.INSTANCE.registerAccount(error != null ? new StatusResult.ErrorStatus(error) : StatusResult.UnknownStatus.INSTANCE);
        // Tells MobilityTrigger that the sync tagged "Register" ended, passing false for both
        // flags.
        MobilityTrigger.instance.onSyncTagsUpdated(false, false, kotlin.collections.CollectionsKt.listOf("Register"));
        SyncManager.setSyncing(this.syncManager, false);
        this.callback.invoke();
    }

    @Override
    public void onSuccess(SdkConfiguration sdkConfiguration) {
        Context context;
        if (sdkConfiguration != null) {
            context = SyncManager.getContext(this.syncManager);
            // Gives the account sync action to the saver, so the account and scheduler update
            // happen through that action and not directly here.
            SettingsSaver.saveAllAsync(sdkConfiguration, context, new SdkAccountSyncAction(sdkConfiguration, this));
        } else {
            // A successful call with no configuration is registered as a NotRetrieved error.
            AccountRegistrar.INSTANCE.registerAccount(new StatusResult.ErrorStatus(SettingsResult.NotRetrieved.instance.getMessage()));
        }
        SyncManager.setSyncing(this.syncManager, false);
        this.callback.invoke();
    }
}
