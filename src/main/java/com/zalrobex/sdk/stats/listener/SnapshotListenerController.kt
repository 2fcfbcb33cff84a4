/*
 * Keeps one process-wide registry holding at most one snapshot listener per class. It routes each
 * snapshot to the listener registered under the class that RepositoryStatsProvider resolves for
 * it. Registering a listener for a class that is already present replaces the previous one.
 */
package com.zalrobex.sdk.stats.listener

import com.zalrobex.sdk.stats.domain.RepositoryStatsProvider
import com.zalrobex.sdk.stats.domain.log.SdkLog
import com.zalrobex.sdk.stats.domain.user.AccountData
import com.zalrobex.utils.logger.Logger

internal object SnapshotListenerController {

    private const val TAG = "StatsListener"
    /**
     * Keyed by the listener's clazz, which is what limits each snapshot type to a single listener.
     */
    private val listenerMap: HashMap<Class<*>, SnapshotListener<*>> = HashMap()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any, LISTENER : SnapshotListener<T>> addTypeListener(listener: LISTENER) {
        listenerMap[listener.clazz] = listener
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T: Any> getListener(clazz: Class<T>): SnapshotListener<T>? {
        return if (listenerMap.containsKey(clazz)) {
            listenerMap[clazz] as SnapshotListener<T>
        } else {
            null
        }
    }

    fun <T : Any> addListener(listener: SnapshotListener<T>) {
        addTypeListener(listener)
    }

    /**
     * Wraps a plain callback as the SdkLog listener, replacing any SdkLog listener registered
     * before.
     */
    fun addLogListener(listener: (exception: Throwable?, message: String, accountExtraData: AccountData?) -> Unit) {
        addListener(object: SnapshotListener<SdkLog> {
            override val clazz: Class<SdkLog> = SdkLog::class.java

            override fun onSnapshotReceived(stat: SdkLog) {
                listener(stat.exception, stat.message, stat.accountExtraData)
            }
        })
    }

    internal fun notify(snapshot: Any) {
        // A snapshot whose class the provider cannot resolve is dropped without logging.
        val clazz = RepositoryStatsProvider.getClazz(snapshot) ?: return
        val listener = getListener(clazz)
        if (listener != null) {
            Logger.tag(TAG).info("Notifying to listener of ${clazz.simpleName}")
            @Suppress("UNCHECKED_CAST")
            (listener as? SnapshotListener<Any>)?.onSnapshotReceived(snapshot)
        } else {
            Logger.tag(TAG).info("No listener for ${snapshot.javaClass.simpleName}")
        }
    }

    fun <T: Any, LISTENER: SnapshotListener<T>> removeListener(listener: LISTENER) {
        // Removal matches by clazz rather than identity, so any listener with the same clazz
        // removes the registered one.
        if (listenerMap.containsKey(listener.clazz)) {
            listenerMap.remove(listener.clazz)
        }
    }
}
