/*
 * Stores two values in PreferenceStore as JSON strings: the data retention policy under
 * "AppStatsRemoteSettings" and the last sent dates under "AppStatsSentDates". Each value has an
 * in-memory cache that is filled on the first read and replaced on every write. Private Gson
 * adapters turn stored JSON into objects that parse their fields lazily, and turn any
 * implementation back into flat JSON with dates as epoch millis. When nothing is stored, reads
 * fall back to the default policy or to dates with millis 0. The date-range getters pass the store
 * itself to DateRangeProvider.DateRangeHelper.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AppStatsStore(
    private val preferences: PreferenceStore
) : DateRangeProvider {

    companion object {

        /**
         * Built once on first use and shared by every instance. serializeNulls writes null members
         * instead of dropping them, and the two adapters route both stored types through the
         * custom JSON below.
         */
        private val gson by lazy {
            GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(
                    DataRetentionPolicy::class.java,
                    RemoteSettingsAdapter()
                )
                .registerTypeAdapter(
                    SentDates::class.java,
                    SentDatesAdapter()
                )
                .create()
        }
    }

    /**
     * Stays null until a load finds stored JSON or setSettings runs. Null is never cached, so
     * while the preference is empty each getSettings call reads preferences again.
     */
    private var settingsCache: DataRetentionPolicy? = null

    /**
     * Follows the same caching rule as settingsCache, for the dates written by setRanges.
     */
    private var sentDatesCache: SentDates? = null

    private val sentDates: SentDates
        get() {
            if (sentDatesCache == null) {
                sentDatesCache = loadSentDates()
            }
            // With nothing stored, this falls back to EmptySentDates, whose dates all hold millis
            // 0.
            return sentDatesCache ?: EmptySentDates
        }

    private fun loadSentDates(): SentDates? {
        // An empty string marks absent data, and the "" default covers a key that was never
        // written.
        val userPrefs = preferences.getStringPreference("AppStatsSentDates", "")
        return if (userPrefs.isNotEmpty()) {
            // Goes through SentDatesAdapter, so the result is a SentDatesJson whose dates are
            // parsed only when first read. A missing or non-numeric field fails at that read, not
            // here.
            gson.fromJson(userPrefs, SentDates::class.java)
        } else {
            null
        }
    }

    private fun loadSettings(): DataRetentionPolicy? {
        val remoteSettings = preferences.getStringPreference("AppStatsRemoteSettings", "")
        return if (remoteSettings.isNotEmpty()) {
            gson.fromJson(remoteSettings, DataRetentionPolicy::class.java)
        } else {
            null
        }
    }

    override fun getSettings(): DataRetentionPolicy {
            if (settingsCache == null) {
                settingsCache = loadSettings()
            }
            // The default instance is returned but not cached, so a later stored value is still
            // picked up.
            return settingsCache ?: DataRetentionPolicy.DefaultDataRetentionPolicy.INSTANCE
        }

    override fun setSettings(remoteSettings: DataRetentionPolicy) {
            // Preferences are written before the cache is replaced, so another store reading the
            // same key sees the same policy.
            gson.toJson(remoteSettings, DataRetentionPolicy::class.java)?.let {
                preferences.setStringPreference("AppStatsRemoteSettings", it)
            }
            settingsCache = remoteSettings
        }

    override fun setRanges(dataDaily: WeplanDate,
                           usageDaily: WeplanDate,
                           usageWeekly: WeplanDate,
                           usageMonthly: WeplanDate) {
        // For example, a dataDaily whose millis is 1000 is stored as "dataDaily":1000. The cache
        // then holds this SentDatesData itself, so reads after a write skip JSON parsing.
        val last = SentDatesData(dataDaily, usageDaily, usageWeekly, usageMonthly)
        gson.toJson(last, SentDates::class.java)?.let {
            preferences.setStringPreference("AppStatsSentDates", it)
        }
        sentDatesCache = last
    }

    override fun getUsageLastDate(): WeplanDate = sentDates.usageDaily

    override fun getDataLastDate(): WeplanDate = sentDates.dataDaily

    override fun getLastWeekDate(): WeplanDate = sentDates.usageWeekly

    override fun getLastMonthDate(): WeplanDate = sentDates.usageMonthly

    /**
     * Each of these passes this store to DateRangeProvider.DateRangeHelper as the provider to work
     * on. The store keeps no state of its own for these results.
     */
    override fun getCurrentDate(): WeplanDate = DateRangeProvider.DateRangeHelper.getToday(this)

    override fun getDailyDates(): List<WeplanDate> = DateRangeProvider.DateRangeHelper.getDataDays(this)

    override fun getUsageDates(): List<WeplanDate> = DateRangeProvider.DateRangeHelper.getUsageDays(this)

    override fun getWeeklyDates(): List<WeplanDate> = DateRangeProvider.DateRangeHelper.getUsageWeeks(this)

    override fun getMonthlyDates(): List<WeplanDate> = DateRangeProvider.DateRangeHelper.getUsageMonths(this)

    /**
     * Maps SentDates to a flat JSON object of four epoch-millis longs and back; both directions
     * pass null through as null.
     */
    private class SentDatesAdapter: JsonSerializer<SentDates>, JsonDeserializer<SentDates> {

        // Keeps the parsed JsonObject and builds each WeplanDate on first access, then reuses it.
        private class SentDatesJson(json: JsonObject): SentDates {
            override val dataDaily: WeplanDate by lazy { WeplanDate(json["dataDaily"].asLong) }
            override val usageDaily: WeplanDate by lazy { WeplanDate(json["usageDaily"].asLong) }
            override val usageWeekly: WeplanDate by lazy { WeplanDate(json["usageWeekly"].asLong) }
            override val usageMonthly: WeplanDate by lazy { WeplanDate(json["usageMonthly"].asLong) }
        }

        override fun serialize(src: SentDates?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            return src?.run {
                JsonObject().apply {
                    addProperty("dataDaily", dataDaily.millis)
                    addProperty("usageDaily", usageDaily.millis)
                    addProperty("usageWeekly", usageWeekly.millis)
                    addProperty("usageMonthly", usageMonthly.millis)
                }
            }
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SentDates? {
            return json?.let {
                // A JSON value that is not an object fails this cast with ClassCastException,
                // which propagates out of loadSentDates.
                SentDatesJson(it as JsonObject)
            }
        }

    }

    /**
     * Uses the same scheme for DataRetentionPolicy: one boolean and four int limits under fixed
     * keys.
     */
    private class RemoteSettingsAdapter: JsonSerializer<DataRetentionPolicy>, JsonDeserializer<DataRetentionPolicy> {

        private class RemoteSettingsJson(json: JsonObject): DataRetentionPolicy {
            override fun shouldGetFineGrainData(): Boolean = fineGrained

            private val fineGrained: Boolean by lazy { json["fineGrained"].asBoolean }
            /**
             * The JvmName renames stop each private property's generated getter from clashing on
             * the JVM with the matching override fun, which has the same getter-style signature.
             */
            @get:JvmName("dataMaxDaysLazy")
            private val dataMaxDays: Int by lazy { json["dataMaxDays"].asInt }
            @get:JvmName("usageMaxDaysLazy")
            private val usageMaxDays: Int by lazy { json["usageMaxDays"].asInt }
            @get:JvmName("usageMaxWeeksLazy")
            private val usageMaxWeeks: Int by lazy { json["usageMaxWeeks"].asInt }
            @get:JvmName("usageMaxMonthsLazy")
            private val usageMaxMonths: Int by lazy { json["usageMaxMonths"].asInt }
            override fun getDataMaxDays(): Int = dataMaxDays
            override fun getUsageMaxDays(): Int = usageMaxDays
            override fun getUsageMaxWeeks(): Int = usageMaxWeeks
            override fun getUsageMaxMonths(): Int = usageMaxMonths
        }

        override fun serialize(src: DataRetentionPolicy?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            return src?.run {
                JsonObject().apply {
                    // Values are read from src, so any DataRetentionPolicy, including the default
                    // instance, serializes to the same five keys.
                    addProperty("fineGrained", shouldGetFineGrainData())
                    addProperty("dataMaxDays", dataMaxDays)
                    addProperty("usageMaxDays", usageMaxDays)
                    addProperty("usageMaxWeeks", usageMaxWeeks)
                    addProperty("usageMaxMonths", usageMaxMonths)
                }
            }
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DataRetentionPolicy? {
            return json?.let {
                RemoteSettingsJson(it as JsonObject)
            }
        }
    }

    /**
     * Each getter builds a new WeplanDate(0) on every access instead of holding one.
     */
    private object EmptySentDates : SentDates {
        override val dataDaily: WeplanDate
            get() = WeplanDate(0)
        override val usageDaily: WeplanDate
            get() = WeplanDate(0)
        override val usageWeekly: WeplanDate
            get() = WeplanDate(0)
        override val usageMonthly: WeplanDate
            get() = WeplanDate(0)
    }

    /**
     * Holds the dates passed to setRanges, so the cache can answer reads without parsing the JSON
     * just written.
     */
    private class SentDatesData(override val dataDaily: WeplanDate,
                                override val usageDaily: WeplanDate,
                                override val usageWeekly: WeplanDate,
                                override val usageMonthly: WeplanDate) : SentDates

    /**
     * Implemented here by SentDatesJson for stored data, SentDatesData for fresh writes and
     * EmptySentDates for the no-data case.
     */
    internal interface SentDates {
        val dataDaily: WeplanDate
        val usageDaily: WeplanDate
        val usageWeekly: WeplanDate
        val usageMonthly: WeplanDate
    }

}
