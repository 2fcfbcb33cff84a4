/*
 * Uploads a repository's pending data as a SyncController, running one SendableSyncTask per sync
 * call and using a sending flag to turn away overlapping calls. The sync policy starts as a
 * SyncTimeChecker built from the context, the repository and the alarm detector, and can be
 * replaced. Syncing counts as enabled only when both the policy and the repository allow it.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDateUtils

class DataSyncSender<DATA : SdkVersionInfo>(private val context: Context,
                                            private val syncableRepository: SyncableRepository<DATA>,
                                            private val sendDataApiCall: (SyncableDataList<DATA>) -> CallbackRequest<Any>) : SyncController {

    /**
     * This flag becomes true only when the task's first listener runs, not when sync is entered.
     * It is cleared by the second and sixth listeners.
     */
    private var sending = false
    private var syncPolicy: FeatureToggle = SyncTimeChecker(context, syncableRepository, getEventDetectorProvider(context).alarmDetector)

    /**
     * The preference store is looked up on the first getPreferenceStore call and then reused.
     * Kotlin's default lazy initializes it under a lock.
     */
    private val repositoryLazy = lazy {
        context.getRepository().getPreferenceStore()
    }

    private fun getPreferenceStore(): PreferenceStore {
        return repositoryLazy.value
    }

    override fun sync(callback: () -> Unit) {
        // When a send is already running, the call only logs, and callback is never invoked for
        // this call.
        if (!sending) {
            // listen takes six positional lambdas. The first marks sending, the second and sixth
            // clear it and run callback, and the rest do nothing.
            SendableSyncTask(sendDataApiCall, syncableRepository, getPreferenceStore())
                .listen({
                    sending = true
                }, {
                    sending = false
                    callback()
                }, {}, {}, {}, {
                    sending = false
                    callback()
                })
                .refresh()
        } else {
            // The repeat is logged with the tag "SyncRepeat" and today's local date as a string.
            LogManager.info("Already sending from ${syncableRepository::class.java}").saveToDatabase("SyncRepeat", WeplanDateUtils.now().toLocalDate().toString())
        }
    }

    override fun hasPendingSync(): Boolean = SyncController.SyncControllerDefaults.hasPendingSync(this)

    override fun syncAsync(callback: (Boolean) -> Unit) = SyncController.SyncControllerDefaults.syncAsync(this, callback)

    override fun getSyncPolicy(): FeatureToggle = syncPolicy

    override fun setSyncPolicy(policy: FeatureToggle) {
        syncPolicy = policy
    }

    override fun isSyncEnabled(): Boolean {
        // Both checks must pass. An enabled policy with a repository whose isSyncEnabled is false
        // gives false.
        return syncPolicy.isEnabled() && syncableRepository.isSyncEnabled
    }

}
