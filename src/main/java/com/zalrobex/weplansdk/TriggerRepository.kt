/*
 * Keeps the trigger availability settings in memory and in a string preference, and passes changes
 * on to registered callbacks. getSettings looks first in the cache, then in the stored JSON, under
 * the instance lock; if both are empty, it falls back to both triggers enabled. addEventListener
 * replaces the cache at once, saves in the background and notifies callbacks on the calling
 * thread. addEventCallback registers a callback on the UI thread and hands it the current
 * settings.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class TriggerRepository(
    private val preferencesManager: PreferenceStore
): CellEventSource {

    /**
     * The hierarchy adapter sends every TriggerAvailability implementation through
     * TriggerSettingsAdapter, which writes the two flags as scanWifi and badAccuracy.
     */
    private val gson: Gson by lazy {
        GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .registerTypeHierarchyAdapter(TriggerAvailability::class.java, TriggerSettingsAdapter())
            .create()
    }

    private val listeners = mutableListOf<(TriggerAvailability) -> Unit>()

    private object DefaultTriggerSettings : TriggerAvailability {
        override fun isScanWifiTriggerAvailable(): Boolean = true

        override fun isBadAccuracyTriggerAvailable(): Boolean = true
    }

    private class TriggerSettingsAdapter: JsonSerializer<TriggerAvailability>,
        JsonDeserializer<TriggerAvailability> {

        override fun serialize(src: TriggerAvailability?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonObject().apply {
                // A null source is written as an empty object.
                if (src == null) {
                    return@apply
                }

                addProperty("scanWifi", src.isScanWifiTriggerAvailable())
                addProperty("badAccuracy", src.isBadAccuracyTriggerAvailable())
            }
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TriggerAvailability {
            return TriggerSettingsData(json as JsonObject)
        }

        private class TriggerSettingsData(jsonObject: JsonObject): TriggerAvailability {
            /**
             * Both keys must be present and hold boolean values.
             */
            private val scanWifi: Boolean = jsonObject["scanWifi"].asBoolean
            private val badAccuracy: Boolean = jsonObject["badAccuracy"].asBoolean

            override fun isScanWifiTriggerAvailable(): Boolean = scanWifi

            override fun isBadAccuracyTriggerAvailable(): Boolean = badAccuracy
        }
    }

    @Synchronized
    fun getSettings(): TriggerAvailability {
        // The order is cache, then preference, then defaults. The defaults are not cached, so each
        // call reads the preference again while it stays empty.
        return cachedSettings ?: readSettings(preferencesManager)?.also {
            cachedSettings = it
        } ?: DefaultTriggerSettings
    }

    private fun readSettings(preferenceStore: PreferenceStore): TriggerAvailability? {
        val settings = preferenceStore.getStringPreference("TriggerSettings", "")
        return if (settings.isNotEmpty()) {
            gson.fromJson(settings, TriggerAvailability::class.java)
        } else {
            null
        }
    }

    /**
     * Declared before the init block, so its null initializer runs before the background load
     * starts and cannot overwrite a value that load stores.
     */
    private var cachedSettings: TriggerAvailability? = null

    init {
        // Fills the cache off the calling thread, so later getSettings calls need not parse the
        // preference.
        doAsync {
            getSettings()
        }
    }

    override fun addEventListener(triggerSettings: TriggerAvailability) {

        // Because the cache is updated synchronously, getSettings returns the new settings at
        // once, even before the background write finishes.
        synchronized(this) {
            cachedSettings = triggerSettings
        }

        doAsync {
            val json = gson.toJson(triggerSettings, TriggerAvailability::class.java)

            preferencesManager.setStringPreference("TriggerSettings", json)
        }

        listeners.forEach {
            it.invoke(triggerSettings)
        }

    }

    override fun addEventCallback(callback: (TriggerAvailability) -> Unit) {
        doAsync {
            val triggerSettings = getSettings()
            // Settings are read in the background. The callback is then added on the UI thread and
            // called once with those settings, so it gets the current value before any later
            // change.
            uiThread {
                listeners.add(callback)
                callback(triggerSettings)
            }
        }
    }
}
