/*
 * Persists ping probe settings to a preference store and reads them back as a fixed snapshot.
 * setConfig writes the URL list as a JSON string array, plus count, interval, ban time and record
 * flag, under fixed keys. get builds a PingSettings that reads every key once at construction, so
 * later writes do not show in an existing instance. The preference store is created lazily on
 * first use, and so is the Gson used for writing.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Suppress("UnsafeCallOnNullableType")
class PingSettingsRepository constructor(context: Context)
    : ConfigHolder<PingSettingsRepository.PingSettings> {

    /**
     * The store is created on first access, not when the repository is constructed.
     */
    private val preferencesLazy = lazy {
        ProviderFactory.createProvider(context)
    }

    private val preferences: PreferenceStore get() = preferencesLazy.value

    override fun setConfig(pingSettings: WebProbeConfig) {
        preferences.setStringPreference("ping_url_list", getGson()
            .toJson(pingSettings.getUrlList().toTypedArray(), object : TypeToken<Array<String?>?>() {}.type))
        preferences.setIntPreference("ping_count", pingSettings.getCount())
        // The interval is kept in milliseconds: 1.5 seconds is stored as 1500 and read back as
        // 1.5. toLong truncates any fraction of a millisecond.
        preferences.setLongPreference("ping_interval_millis", (pingSettings.getIntervalInSeconds() * 1000).toLong())
        preferences.setIntPreference("ping_ban_time", pingSettings.getBanTimeInMinutes())

        preferences.setBooleanPreference("ping_save_records", pingSettings.saveRecords())
    }

    override fun get() = PingSettings(preferences, getGson())

    class PingSettings(preferencesManager: PreferenceStore, gson: Gson): WebProbeConfig {
        // A missing list defaults to a JSON empty array, which parses to an empty URL list.
        private val urlListJson = preferencesManager.getStringPreference("ping_url_list", "[]")
        private val urlList = (GsonProvider.INSTANCE
                .createGson(emptyList())
                .fromJson<Any>(urlListJson, object : TypeToken<Array<String>>() {}.type) as Array<String>).toList()
        // Count, interval and ban time read as 0 when never set; the record flag falls back to the
        // default config's value.
        private val count = preferencesManager.getIntPreference("ping_count", 0)
        private val intervalInSeconds = preferencesManager
                .getLongPreference("ping_interval_millis", 0) / 1000.0
        private val banTimeInMinutes = preferencesManager.getIntPreference("ping_ban_time", 0)
        private val saveRecords = preferencesManager.getBooleanPreference("ping_save_records", WebProbeConfig.DefaultWebProbeConfig.INSTANCE.saveRecords())

        override fun getBanTimeInMinutes(): Int = banTimeInMinutes

        override fun getCount(): Int = count

        override fun getIntervalInSeconds(): Double = intervalInSeconds

        override fun getUrlList(): List<String> = urlList

        override fun getRandomUrl(): String = WebProbeConfig.WebProbeConfigHelper.getRandomUrl(this)

        override fun saveRecords(): Boolean = saveRecords
    }

    companion object {

        /**
         * Lives in the companion, so one Gson instance serves every repository for writing the URL
         * list.
         */
        private val gsonLazy = lazy { GsonProvider.INSTANCE.createGson(emptyList()) }

        private fun getGson() = gsonLazy.value
    }
}
