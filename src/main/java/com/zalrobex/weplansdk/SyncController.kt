/*
 * Declares sync control whose enablement follows a FeatureToggle policy. Its static defaults
 * report no pending sync and check enablement in the background before calling back on the UI
 * thread.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import java.util.concurrent.Future

typealias SimpleCallback = () -> Unit

interface SyncController {

    fun isSyncEnabled(): Boolean
    fun hasPendingSync(): Boolean

    fun sync(callback: SimpleCallback = SyncControllerDefaults.NoOpSyncCallback)
    fun syncAsync(callback: (Boolean) -> Unit): Future<Unit>

    fun getSyncPolicy(): FeatureToggle
    fun setSyncPolicy(policy: FeatureToggle)

    object SyncControllerDefaults {

        @JvmStatic
        fun isSyncEnabled(syncController: SyncController): Boolean {
            return syncController.getSyncPolicy().isEnabled()
        }

        @JvmStatic
        fun hasPendingSync(syncController: SyncController): Boolean {
            return false
        }

        @JvmStatic
        fun syncAsync(syncController: SyncController, callback: (Boolean) -> Unit): Future<Unit> {
            // isSyncEnabled runs in the background task, and its result is passed to callback on
            // the UI thread.
            return syncController.doAsync {
                val isEnabled = syncController.isSyncEnabled()
                uiThread { callback(isEnabled) }
            }
        }

        // Default callback for sync that does nothing.
        object NoOpSyncCallback : SimpleCallback {
            override fun invoke() { }
        }
    }
}
