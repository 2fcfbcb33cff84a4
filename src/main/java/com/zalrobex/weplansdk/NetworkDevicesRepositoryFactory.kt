/*
 * Builds a network-devices KPI repository whose request settings, a delay and a timeout, are kept
 * as JSON in a string preference. A Gson adapter writes the two fields and reads them back through
 * a lazy wrapper. The preference-backed settings class caches whichever config it last parsed or
 * was given. The repository receives a data collector over the Android context together with that
 * settings object.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class NetworkDevicesRepositoryFactory {

    class NetworkSettingsJsonAdapter :
        JsonSerializer<NetworkRequestConfig>,
        JsonDeserializer<NetworkRequestConfig> {

        override fun serialize(
            src: NetworkRequestConfig?, typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            return src?.let {
                JsonObject().apply {
                    addProperty("delay", src.delay)
                    addProperty("timeout", src.timeout)
                }
            }
        }

        override fun deserialize(
            json: JsonElement?, typeOfT: Type?,
            context: JsonDeserializationContext?
        ): NetworkRequestConfig? {
            return json?.let {
                // Values are not parsed here. A missing or non-numeric delay or timeout only fails
                // when its getter is first called.
                CellSettingsReader(json as JsonObject)
            }
        }

        private class CellSettingsReader(json: JsonObject) : NetworkRequestConfig {
            /**
             * The JVM names keep the generated property getters from clashing with the getDelay
             * and getTimeout overrides, which have the same signatures.
             */
            @get:JvmName("delayLazy")
            private val delay: Long by lazy { json.get("delay").asLong }
            @get:JvmName("timeoutLazy")
            private val timeout: Int by lazy { json.get("timeout").asInt }
            override fun getDelay(): Long = delay
            override fun getTimeout(): Int = timeout
        }
    }

    private class PreferenceConfigurableSettings(private val preferencesManager: PreferenceStore) :
        ConfigurableSettings {

        companion object {
            /**
             * The Gson instance is shared by all instances and built on first use. The adapter is
             * registered for the interface type, so both fromJson and toJson below go through it.
             */
            private val gson by lazy {
                val builder = GsonBuilder()
                builder.serializeNulls()
                builder.registerTypeAdapter(
                        NetworkRequestConfig::class.java,
                        NetworkSettingsJsonAdapter()
                )
                builder.create()
            }
        }

        /**
         * Stays null until a stored config is parsed or setSettings runs.
         */
        private var settings: NetworkRequestConfig? = null
        override fun getSettings(): NetworkRequestConfig {
            return settings ?: run {
                val prefSettings =
                        preferencesManager.getStringPreference("NetworkDevicesSettings", "")

                // An empty or absent preference yields the default config without caching it, so
                // later calls read the preference again until something is stored.
                if (prefSettings.isEmpty()) {
                    NetworkRequestConfig.DefaultConfig.instance
                } else {
                    gson.fromJson(prefSettings, NetworkRequestConfig::class.java).also { settings = it }
                }
            }
        }

        override fun setSettings(settings: NetworkRequestConfig) {
            val jsonSettings = gson.toJson(settings, NetworkRequestConfig::class.java)
            preferencesManager.setStringPreference("NetworkDevicesSettings", jsonSettings)
            // The cache is set after the write, so the next getSettings returns this object
            // instead of reparsing the stored JSON.
            this.settings = settings
        }

    }

    companion object {
        fun create(context: Context, preferences: PreferenceStore): PeriodicSnapshotRepository {
            return NetworkDevicesKpiRepository(
                    ContextDataCollector(context),
                    PreferenceConfigurableSettings(
                            preferencesManager = preferences
                    )
            )
        }
    }
}
