package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.concurrent.Future;

/**
 * The sync policy starts as the provider's policy at construction and is replaced only through
 * setSyncPolicy.
 */
public final class SyncManager implements SyncController {
    private boolean isSyncing;
    private SdkPolicy syncPolicy;
    private final Context context;
    private final g.e_2 syncLazy;

    public SyncManager(Context context) {
        g.y.d.i_2.e(context, "context");
        this.context = context;
        this.syncPolicy = SyncPolicyProviderKt.getSyncPolicyProvider(context).getSyncPolicy();
        // The repository lookup is deferred into syncLazy and reads the stored context.
        this.syncLazy = g.f_2.a(new g.y.c.a<NetworkRepository>() {
            @Override
            public NetworkRepository invoke() {
                return NetworkRepositoryProviderKt.getRepositoryProvider(SyncManager.this.context).getNetworkRepository();
            }
        });
    }

    /**
     * These static accessors let SyncCallback and SdkAccountSyncAction reach this manager's
     * private state.
     */
    public static final Context getContext(SyncManager syncManager) {
        return syncManager.context;
    }

    public static final void setSyncing(SyncManager syncManager, boolean isSyncing) {
        syncManager.isSyncing = isSyncing;
    }

    private final NetworkRepository getSyncRepository() {
        return (NetworkRepository) this.syncLazy.getValue();
    }

    @Override
    public Future<g.s> syncAsync(g.y.c.l_2<? super Boolean, g.s> callback) {
        g.y.d.i_2.e(callback, "callback");
        return SyncController.SyncControllerDefaults.syncAsync(this, callback);
    }

    @Override
    public void setSyncPolicy(SdkPolicy sdkPolicy) {
        g.y.d.i_2.e(sdkPolicy, "<set-?>");
        this.syncPolicy = sdkPolicy;
    }

    @Override
    public void sync(g.y.c.a<g.s> callback) {
        g.y.d.i_2.e(callback, "callback");
        // A new SyncCallback is registered before every sync, so the caller's callback runs on
        // both success and error.
        getSyncRepository().getSnapshots().register(new SyncCallback(this, callback)).sync();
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
    public SdkPolicy getSyncPolicy() {
        return this.syncPolicy;
    }
}
