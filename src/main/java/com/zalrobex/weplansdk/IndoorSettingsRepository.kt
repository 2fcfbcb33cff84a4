/*
 * Persists indoor and sensor settings as two JSON strings in a preference store and forwards
 * indoor snapshots to an event listener. setSettings writes both strings and then caches the
 * holder. getSettings returns the cache or, on first call, reads both strings back, falls back to
 * defaults for empty ones, and caches the pair. The Wi-Fi scan config goes through a custom Gson
 * adapter that writes only its ban time and reads it back lazily. Storage, filter and policy are
 * recomputed from the extended defaults on each access.
 */
package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class IndoorSettingsRepository(
    private val preferencesManager: PreferenceStore,
    private val dataSource: IndoorEventListener<IndexedSource>
) : BaseKpiRepository<NetworkSnapshot2, IndexedSource>(
    dataSource
), ExtendedScanStatsRepository {

    override val storage: AppUsageResolver<NetworkSnapshot2, IndexedSource> get() = ExtendedScanStatsRepository.ExtendedDefaults.defaultDescriptor(this)
    override val filter: StorageLimits get() = ExtendedScanStatsRepository.ExtendedDefaults.defaultConfig(this)
    override val source2: AggregationPolicy get() = ExtendedScanStatsRepository.ExtendedDefaults.defaultPolicy(this)

    companion object {

        private val gson: Gson by lazy {
            GsonBuilder().apply {
                excludeFieldsWithoutExposeAnnotation()
                // Registered for the whole type hierarchy, so any WifiScanConfig implementation,
                // including the lazy one below, is written and read through this adapter.
                registerTypeHierarchyAdapter(WifiScanConfig::class.java, IndoorSettingsJsonAdapter())

            }.create()
        }

        private class IndoorSettingsJsonAdapter :
            JsonSerializer<WifiScanConfig?>,
            JsonDeserializer<WifiScanConfig?> {

            private class LazyWifiScanBanTimeSettings(json: JsonObject) : WifiScanConfig {
                private val wifiScanBanTimeLazy by lazy {
                    // Read on the first getWifiScanBanTime call, not at deserialize time, so a
                    // non-numeric stored value throws then; a missing key yields the default ban
                    // time.
                    json.get("wifiScanBanTime")?.asLong
                        ?: WifiScanConfig.DefaultWifiScanConfig.instance.wifiScanBanTime
                }

                override fun getWifiScanBanTime(): Long = wifiScanBanTimeLazy
            }

            override fun serialize(src: WifiScanConfig?,
                                   typeOfSrc: Type?,
                                   context: JsonSerializationContext?
            ): JsonElement? {
                // A null config serializes to null instead of an empty object.
                return src?.let {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("wifiScanBanTime", src.wifiScanBanTime)
                    return@let jsonObject
                }
            }

            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): WifiScanConfig? {
                // Assumes the stored JSON is an object, so an array or primitive throws
                // ClassCastException here.
                return json?.let { LazyWifiScanBanTimeSettings(json as JsonObject) }
            }

        }

    }

    override fun setSettings(settings: SensorSettingsHolder) {
        saveIndoorKpiSettings(settings.indoorSettings)
        saveSensorSettings(settings.sensorSettings)
        // Cached only after both writes, so getSettings afterwards returns this holder without
        // rereading preferences.
        this.settings = settings
    }

    private fun saveIndoorKpiSettings(indoorSettings: WifiScanConfig) {
        val json = gson.toJson(indoorSettings, WifiScanConfig::class.java)
        preferencesManager.setStringPreference("IndoorKpiBaseSettings", json)
    }

    private fun saveSensorSettings(sensorSettings: SensorConfig) {
        preferencesManager.setStringPreference("IndoorSensorSettings",
            sensorSettings.toJsonString())
    }

    /**
     * Null until the first set or get; once filled, reads no longer touch preferences.
     */
    private var settings: SensorSettingsHolder? = null
    override fun getSettings(): SensorSettingsHolder {
        return settings ?: IndoorSensorSettingsPair(loadIndoorKpiSettings(),
            loadSensorSettings()
        ).also { settings = it }
    }

    override fun addSnapshot(snapshot: NetworkSnapshot2, sdkSubscription: SdkSubscription) {
        dataSource.onIndoorEvent(snapshot, sdkSubscription)
    }

    private fun loadIndoorKpiSettings(): WifiScanConfig {
        val json = preferencesManager.getStringPreference("IndoorKpiBaseSettings", "")
        // An empty stored value, including the absent default, selects the default config without
        // parsing.
        return if (json.isNotEmpty()) {
            gson.fromJson(json, WifiScanConfig::class.java)
        } else {
            WifiScanConfig.DefaultWifiScanConfig.instance
        }
    }

    private fun loadSensorSettings(): SensorConfig {
        return preferencesManager.getStringPreference("IndoorSensorSettings", "")
            .takeIf { it.isNotEmpty() }
            ?.let {
                // If the parser returns null, the elvis below also falls back to the default
                // config.
                SensorConfig.PARSER.parse(it)
            } ?: SensorConfig.DefaultSensorConfig.INSTANCE
    }

    private class IndoorSensorSettingsPair(
        private val indoorSettings: WifiScanConfig,
        private val sensorSettings: SensorConfig
    ) : SensorSettingsHolder {
        override fun getIndoorSettings(): WifiScanConfig = indoorSettings

        override fun getSensorSettings(): SensorConfig = sensorSettings
    }
}
