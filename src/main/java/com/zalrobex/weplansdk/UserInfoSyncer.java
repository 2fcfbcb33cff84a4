/*
 * Syncs user info through UserInfoManager and keeps the sync policy for it. The policy is read
 * once from the context's sync policy provider at construction and can be replaced through
 * setSyncPolicy. The async, pending and enabled checks are left to SyncControllerDefaults, which
 * receive this object.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.user.domain.user.info.UserInfoManager;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserInfoSyncer implements SyncController {
   private final Context context;
   /**
    * Not final, because setSyncPolicy replaces it and getSyncPolicy returns the latest value.
    */
   private FeatureToggle syncPolicy;

   @Override
   public void sync(Function0<Unit> callback) {
      // The callback is handed straight to UserInfoManager, which decides when it runs.
      UserInfoManager.INSTANCE.syncUserInfo(this.context, callback);
   }

   @Override
   public Future<Unit> syncAsync(Function1<? super Boolean, Unit> callback) {
      return SyncController.SyncControllerDefaults.syncAsync(this, callback);
   }

   @Override
   public boolean hasPendingSync() {
      return SyncController.SyncControllerDefaults.hasPendingSync(this);
   }

   @Override
   public boolean isSyncEnabled() {
      return SyncController.SyncControllerDefaults.isSyncEnabled(this);
   }

   @Override
   public FeatureToggle getSyncPolicy() {
      return this.syncPolicy;
   }

   @Override
   public void setSyncPolicy(FeatureToggle syncPolicy) {
      this.syncPolicy = syncPolicy;
   }

   public UserInfoSyncer(Context context) {
      this.context = context;
      this.syncPolicy = SyncPolicyProviderKt.getSyncPolicyProvider(context).getUserInfoSyncPolicy();
   }
}
