/*
 * Implements SyncController by asking a network repository, found on first use, to refresh its
 * snapshots with a SyncCallback attached. SyncCallback clears the isSyncing flag through the
 * static setSyncing when the sync ends, and it reads the context through getContext. syncAsync,
 * isSyncEnabled and hasPendingSync delegate to SyncControllerDefaults with this manager.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.concurrent.Future;

public final class SyncManager implements SyncController {
    /**
     * Set to false by SyncCallback through setSyncing when a sync finishes, whether it succeeded
     * or failed.
     */
    private boolean isSyncing;
    private FeatureToggle syncPolicy;
    private final Context context;
    private final kotlin.Lazy syncLazy;

    public SyncManager(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The starting policy comes from the provider, and setSyncPolicy can replace it later.
        this.syncPolicy = SyncPolicyProviderKt.getSyncPolicyProvider(context).getSyncPolicy();
        // The repository is looked up from the context on the first call to getSyncRepository, and
        // then reused.
        this.syncLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<SdkServer>() {
            @Override
            public SdkServer invoke() {
                return RepositoryProviderKt.getRepository(SyncManager.this.context).getNetworkRepository();
            }
        });
    }

    /**
     * Static accessor used by SyncCallback and SdkAccountSyncAction to reach the private context.
     */
    public static final Context getContext(SyncManager syncManager) {
        return syncManager.context;
    }

    public static final void setSyncing(SyncManager syncManager, boolean isSyncing) {
        syncManager.isSyncing = isSyncing;
    }

    private final SdkServer getSyncRepository() {
        return (SdkServer) this.syncLazy.getValue();
    }

    @Override
    public Future<kotlin.Unit> syncAsync(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        return SyncController.SyncControllerDefaults.syncAsync(this, callback);
    }

    @Override
    public void setSyncPolicy(FeatureToggle sdkPolicy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkPolicy, "<set-?>");
        this.syncPolicy = sdkPolicy;
    }

    @Override
    public void sync(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Each call creates a new SyncCallback that holds the caller's callback, which runs when
        // the refresh reports a result.
        getSyncRepository().getSnapshots().withCallback(new SyncCallback(this, callback)).refresh();
    }

    @Override
    public boolean isSyncEnabled() {
        return SyncController.SyncControllerDefaults.isSyncEnabled(this);
    }

    @Override
    public boolean hasPendingSync() {
        return SyncController.SyncControllerDefaults.hasPendingSync(this);
    }

    @Override
    public FeatureToggle getSyncPolicy() {
        return this.syncPolicy;
    }
}
