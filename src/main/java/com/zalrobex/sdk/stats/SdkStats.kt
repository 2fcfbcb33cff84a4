/*
 * Sends raw stat objects either straight to a storage repository or through registered converters,
 * then publishes each value it handles to snapshot listeners. A Builder gathers converters and
 * creates an instance, while the storage provider, the enable flag and the overlay live in the
 * companion, so every instance shares them. init must run first: until then no provider exists, so
 * add always falls through to the converter path and values are only published, never stored.
 * Storage also needs the app's string resource named by ENABLE_STATS_KEY_PARAM to be exactly
 * "true".
 */
package com.zalrobex.sdk.stats

import android.content.Context
import com.zalrobex.sdk.stats.domain.RepositoryStatsProvider
import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter
import com.zalrobex.sdk.stats.domain.log.SdkLog
import com.zalrobex.sdk.stats.domain.user.AccountData
import com.zalrobex.sdk.stats.domain.user.UserStatsManager
import com.zalrobex.sdk.stats.listener.SnapshotListenerController
import com.zalrobex.sdk.stats.overlay.OverlayController
import com.zalrobex.sdk.stats.overlay.ThroughputOverlayController
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.DynamicDashboardStatsShortcutManager
import com.zalrobex.utils.async.doAsync

class SdkStats(builder: Builder) {
    class Builder {
        /**
         * The built SdkStats keeps this same list object, so a converter registered after build
         * still reaches that instance.
         */
        var converterList: MutableList<ModelStatConverter<Any, Any>> = mutableListOf()

        fun register(rawConverter: ModelStatConverter<*, *>): Builder {
            // The cast is unchecked at runtime; addByConverter relies on each converter's
            // fromClazz so that parse only gets data of the kind it expects.
            this.converterList.add(rawConverter as ModelStatConverter<Any, Any>)
            return this
        }

        fun build(): SdkStats {
            return SdkStats(this)
        }
    }

    fun log(sdkLog: SdkLog) {
        SnapshotListenerController.notify(sdkLog)
    }

    private val converterList: MutableList<ModelStatConverter<Any, Any>> =
        builder.converterList

    /**
     * This is the fallback for data that no repository accepts. Every matching converter gets a
     * turn, so one input can yield several parsed values, and when no converter matches the input
     * is dropped.
     */
    private fun addByConverter(rawData: Any) {
        val list = mutableListOf<ModelStatConverter<Any, Any>>().apply {
            converterList.forEach { converter ->
                val interfaces: Array<Class<*>> = rawData::class.java.interfaces
                // getInterfaces lists only the interfaces that the runtime class declares itself,
                // so a converter keyed to an interface inherited through a superclass, or to a
                // concrete class, is not selected.
                if (converter.fromClazz in interfaces) {
                    add(converter)
                }
            }
        }

        list.forEach { converter ->
            val parsedData: Any = converter.parse(rawData)
            // Parsed data is published even when storage is off or no repository takes it.
            if (shouldAddSdkStats) {
                repositoryStatsProvider
                    ?.getByData(parsedData)
                    ?.let { statRepository ->
                        doAsync { statRepository.add(parsedData) }
                    }
            }

            SnapshotListenerController.notify(parsedData)
        }
    }

    /**
     * Example: if a repository exists for rawData and the flag is off, the value is only
     * published; if no repository exists, the converters decide what is stored and published.
     */
    fun add(rawData: Any) {
        repositoryStatsProvider
            ?.getByData(rawData)
            ?.let { statRepository ->
                if (shouldAddSdkStats) {
                    doAsync { statRepository.add(rawData) }
                }

                SnapshotListenerController.notify(rawData)
            }
            ?: run {
                // No repository handles the raw data directly, so try the registered converters
                addByConverter(rawData)
            }

    }

    companion object {
        private const val TAG = "Stats"

        private var repositoryStatsProvider: RepositoryStatsProvider? = null

        private var shouldAddSdkStats = false

        const val ENABLE_STATS_KEY_PARAM = "ENABLE_SDK_STATS"

        private val Overlay: ThroughputOverlayController = OverlayController.INSTANCE

        val overlay: ThroughputOverlayController get() = Overlay

        /**
         * getIdentifier returns 0 for a resource that does not exist, so a missing entry turns
         * storage off, and so does any text other than exactly "true", such as "TRUE".
         */
        private fun Context.shouldAddSdkStats(): Boolean {
            val resId = this.resources.getIdentifier(
                ENABLE_STATS_KEY_PARAM,
                "string",
                this.packageName
            )

            return if (resId > 0) {
                this.resources.getString(resId) == "true"
            } else {
                false
            }
        }

        /**
         * A later call replaces the provider and the flag read by an earlier one.
         */
        fun init(context: Context, getCurrentExtraData: () -> AccountData) {
            UserStatsManager.INSTANCE.init(getCurrentExtraData)
            repositoryStatsProvider = context.getRepositoryStatsProvider()
            shouldAddSdkStats = context.shouldAddSdkStats()
            // The launcher shortcut is the way into the stats dashboard.
            DynamicDashboardStatsShortcutManager.init(context)
        }
    }
}
