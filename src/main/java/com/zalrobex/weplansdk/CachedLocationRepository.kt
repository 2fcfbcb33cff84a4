/*
 * Wraps a WeplanLocationRepository, passing every location call straight through, and adds a
 * cached set of location profiles: a ProfileConfig that picks a PriorityLevel per activity type
 * plus one WeplanLocationSettings per level. The profiles are stored as JSON strings in
 * PreferenceStore and fall back to built-in defaults when a key holds nothing. The cache is filled
 * by a background load started in init or on demand by getProvider, emptied by refresh, and
 * replaced and persisted by setProvider. Every read and write of the cache holds this object's
 * monitor, the same lock the synchronized methods use.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.location.domain.WeplanLocationRepository
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings.LocationPriority
import com.zalrobex.utils.location.serialization.WeplanLocationSettingsSerializer
import com.zalrobex.weplansdk.LocationSettingsRepository.ProfileProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit

class CachedLocationRepository(
    private val weplanLocationRepository: WeplanLocationRepository,
    private val preferencesManager: PreferenceStore
) : LocationSettingsRepository, WeplanLocationRepository {

    /**
     * Only fields marked with Expose are written by reflection; the two registered serializers
     * take over for the settings and config types, which saveProfiles selects by passing the
     * declared interface type instead of the runtime class.
     */
    private val gson: Gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .registerTypeAdapter(WeplanLocationSettings::class.java, WeplanLocationSettingsSerializer())
        .registerTypeAdapter(LocationSettingsRepository.ProfileConfig::class.java, ActivityProfilesSerializer())
        .create()

    /**
     * Null means nothing is loaded yet; guarded by this object's monitor.
     */
    private var cachedProfiles: ProfileProvider? = null

    init {
        // Preferences are read outside the lock; only the store happens under it, and only when
        // the cache is still empty, so a provider set or loaded meanwhile by setProvider or
        // getProvider is not replaced.
        doAsync {
            val profiles = createProfiles()
            synchronized(this@CachedLocationRepository) {
                if (cachedProfiles == null) {
                    cachedProfiles = profiles
                }
            }
        }
    }

    /**
     * On a cache miss this reads preferences on the caller's thread and keeps the result. It is
     * serialized with setProvider, refresh and the warm-up in init.
     */
    @Synchronized
    override fun getProvider(): ProfileProvider {
        // A miss loads inside the lock, so concurrent callers wait for the first load and then
        // share the same provider.
        return cachedProfiles ?: createProfiles().apply {
            cachedProfiles = this
        }
    }

    @Synchronized
    override fun setProvider(profiles: ProfileProvider) {
        cachedProfiles = profiles
        // Persists all five entries so a later refresh and reload returns this provider's values.
        saveProfiles(profiles)
    }

    /**
     * The listener, settings and last-location methods below only forward to the wrapped
     * repository; the profile cache plays no part in them.
     */
    override fun addLocationListener(
        onLocationAvailabilityChange: (Boolean) -> Unit,
        onLocationResult: (WeplanLocationResultReadable) -> Unit
    ): WeplanLocationResultListener {
        return weplanLocationRepository.addLocationListener(onLocationAvailabilityChange, onLocationResult)
    }

    override fun addLocationListener(listener: WeplanLocationResultListener) {
        weplanLocationRepository.addLocationListener(listener)
    }

    override fun getCurrentSettings(): WeplanLocationSettings {
        return weplanLocationRepository.getCurrentSettings()
    }

    override fun getLastLocation(): WeplanLocation? {
        return weplanLocationRepository.getLastLocation()
    }

    override fun getLastLocation(callback: WeplanLocationCallback) {
        return weplanLocationRepository.getLastLocation(callback)
    }

    override fun getLastLocation(onLatestLocationAvailable: (WeplanLocation) -> Unit) {
        weplanLocationRepository.getLastLocation(onLatestLocationAvailable)
    }

    override fun isLocationAvailable(): Boolean {
        return weplanLocationRepository.isLocationAvailable()
    }

    @Synchronized
    override fun refresh() {
        // Only empties the cache; the next getProvider call reloads from preferences, so saved
        // values and defaults become current again.
        cachedProfiles = null
    }

    override fun removeListener(listener: WeplanLocationResultListener) {
        weplanLocationRepository.removeListener(listener)
    }

    override fun updateSettings(settings: WeplanLocationSettings) {
        weplanLocationRepository.updateSettings(settings)
    }

    override fun getProfile(mobilityStatus: ActivityType): WeplanLocationSettings =
        LocationSettingsRepository.LocationSettingsHelper.profileFor(this, mobilityStatus)

    private fun PreferenceStore.putString(key: String, value: String) = setStringPreference(key, value)

    private fun PreferenceStore.getString(key: String, defValue: String): String = getStringPreference(key, defValue)

    /**
     * Writes one key per entry: the config and the four levels. Passing the interface class to
     * toJson makes Gson use the registered serializer whatever the implementation class is.
     */
    private fun saveProfiles(profiles: ProfileProvider) {
        preferencesManager.putString(KEY_LOCATION_PROFILE_CONFIG, gson.toJson(profiles.getConfig(), LocationSettingsRepository.ProfileConfig::class.java))
        preferencesManager.putString(KEY_LOCATION_PROFILE_NONE, gson.toJson(profiles.getNoneProfile(), WeplanLocationSettings::class.java))
        preferencesManager.putString(KEY_LOCATION_PROFILE_LOW, gson.toJson(profiles.getLowProfile(), WeplanLocationSettings::class.java))
        preferencesManager.putString(KEY_LOCATION_PROFILE_BALANCED, gson.toJson(profiles.getBalancedProfile(), WeplanLocationSettings::class.java))
        preferencesManager.putString(KEY_LOCATION_PROFILE_HIGH, gson.toJson(profiles.getHighProfile(), WeplanLocationSettings::class.java))
    }

    private fun loadSettings(quality: PriorityLevel): WeplanLocationSettings {
        // An empty string stands for a level that was never saved, since it is also the default
        // returned for a missing key.
        val json = preferencesManager.getString(quality.getKey(), "")
        return if (json.isNotEmpty()) {
            gson.fromJson(json, WeplanLocationSettings::class.java)
        } else {
            // Built-in defaults per level. For example, with nothing stored under the BALANCED key
            // this returns BalancedLocationSettings: a 5-minute interval, 1-minute minimum
            // interval and 10-minute maximum wait. The when has no else branch, so a new
            // PriorityLevel constant must be added here and in getKey.
            when (quality) {
                PriorityLevel.NONE -> NoPowerLocationSettings.instance
                PriorityLevel.LOW -> LowPowerLocationSettings.instance
                PriorityLevel.BALANCED -> BalancedLocationSettings.instance
                PriorityLevel.HIGH -> PreciseLocationSettings.instance
            }
        }
    }

    /**
     * Same rule as loadSettings: an empty string means no saved config and selects the default
     * activity mapping.
     */
    private fun loadConfig(): LocationSettingsRepository.ProfileConfig {
        val json = preferencesManager.getString(KEY_LOCATION_PROFILE_CONFIG, "")
        return if (json.isNotEmpty()) {
            gson.fromJson(json, LocationSettingsRepository.ProfileConfig::class.java)
        } else {
            DefaultLocationProfileConfig.instance
        }
    }

    private fun createProfiles(): ProfileProvider {
        // All five values are read once when the object is built, so the provider is a snapshot;
        // later preference writes are seen only after refresh and a reload. Mapping an activity
        // type to a level or to settings is left to ProfileResolver.
        return object : ProfileProvider {
            private val config = loadConfig()
            private val noneProfile = loadSettings(PriorityLevel.NONE)
            private val lowProfile = loadSettings(PriorityLevel.LOW)
            private val balancedProfile = loadSettings(PriorityLevel.BALANCED)
            private val highProfile = loadSettings(PriorityLevel.HIGH)

            override fun getConfig(): LocationSettingsRepository.ProfileConfig = config

            override fun getNoneProfile(): WeplanLocationSettings = noneProfile

            override fun getLowProfile(): WeplanLocationSettings = lowProfile

            override fun getBalancedProfile(): WeplanLocationSettings = balancedProfile

            override fun getHighProfile(): WeplanLocationSettings = highProfile

            override fun getLocationProfile(mobilityStatus: ActivityType): PriorityLevel =
                ProfileProvider.ProfileResolver.resolveProfileByMobility(this, mobilityStatus)

            override fun getProfile(mobilityStatus: ActivityType): WeplanLocationSettings =
                ProfileProvider.ProfileResolver.resolveSettingsByMobility(this, mobilityStatus)
        }
    }

    /**
     * These keys must be the ones saveProfiles writes, or stored levels would be ignored and
     * defaults returned.
     */
    private fun PriorityLevel.getKey(): String {
        return when (this) {
            PriorityLevel.NONE -> KEY_LOCATION_PROFILE_NONE
            PriorityLevel.LOW -> KEY_LOCATION_PROFILE_LOW
            PriorityLevel.BALANCED -> KEY_LOCATION_PROFILE_BALANCED
            PriorityLevel.HIGH -> KEY_LOCATION_PROFILE_HIGH
        }
    }

    /**
     * Default mapping: on foot, walking and running use HIGH; still, tilting and unknown use
     * BALANCED; bicycle and vehicle use LOW. NONE is not chosen for any activity.
     */
    private class DefaultLocationProfileConfig private constructor() : LocationSettingsRepository.ProfileConfig {
        companion object {
            /**
             * A lazily created single instance; the private constructor keeps callers from making
             * others.
             */
            val instance: DefaultLocationProfileConfig by lazy {
                DefaultLocationProfileConfig()
            }
        }

        override fun getStillProfile(): PriorityLevel = PriorityLevel.BALANCED

        override fun getOnFootProfile(): PriorityLevel = PriorityLevel.HIGH

        override fun getOnBicycleProfile(): PriorityLevel = PriorityLevel.LOW

        override fun getInVehicleProfile(): PriorityLevel = PriorityLevel.LOW

        override fun getTiltingProfile(): PriorityLevel = PriorityLevel.BALANCED

        override fun getWalkingProfile(): PriorityLevel = PriorityLevel.HIGH

        override fun getRunningProfile(): PriorityLevel = PriorityLevel.HIGH

        override fun getUnknownProfile(): PriorityLevel = PriorityLevel.BALANCED
    }

    /**
     * Fallback for NONE: NoPower priority with a 10-minute interval, 1-minute minimum interval and
     * 1-hour maximum wait, the same timings as the LOW fallback.
     */
    private class NoPowerLocationSettings private constructor(): WeplanLocationSettings {

        companion object {
            val instance: NoPowerLocationSettings by lazy {
                NoPowerLocationSettings()
            }
        }

        override fun getPriority(): LocationPriority {
            return LocationPriority.NoPower
        }

        override fun getIntervalInMillis(): Long {
            return TimeUnit.MINUTES.toMillis(10)
        }

        override fun getMinIntervalInMillis(): Long {
            return TimeUnit.MINUTES.toMillis(1)
        }

        override fun getExpirationDurationInMillis(): Long {
            // Expiration and event count use the largest values of their types, the same in every
            // fallback.
            return Long.MAX_VALUE
        }

        override fun getMaxWaitTime(): Long {
            return TimeUnit.HOURS.toMillis(1)
        }

        override fun getMaxEvents(): Int {
            return Int.MAX_VALUE
        }

        override fun toString(): String {
            return "LowLocationSettings"
        }
    }

    /**
     * Fallback for LOW: LowPower priority, otherwise identical in timing to the NONE fallback.
     */
    private class LowPowerLocationSettings private constructor(): WeplanLocationSettings {

        companion object {
            val instance: LowPowerLocationSettings by lazy {
                LowPowerLocationSettings()
            }
        }

        override fun getPriority(): LocationPriority {
            return LocationPriority.LowPower
        }

        override fun getIntervalInMillis(): Long {
            return TimeUnit.MINUTES.toMillis(10)
        }

        override fun getMinIntervalInMillis(): Long {
            return TimeUnit.MINUTES.toMillis(1)
        }

        override fun getExpirationDurationInMillis(): Long {
            return Long.MAX_VALUE
        }

        override fun getMaxWaitTime(): Long {
            return TimeUnit.HOURS.toMillis(1)
        }

        override fun getMaxEvents(): Int {
            return Int.MAX_VALUE
        }

        override fun toString(): String {
            return "LowLocationSettings"
        }
    }

    /**
     * Fallback for BALANCED, with the timings traced in loadSettings.
     */
    private class BalancedLocationSettings private constructor(): WeplanLocationSettings {

        companion object {
            val instance: BalancedLocationSettings by lazy {
                BalancedLocationSettings()
            }
        }

        override fun getPriority(): LocationPriority {
            return LocationPriority.BalancedPowerAccuracy
        }

        override fun getIntervalInMillis(): Long {
            return TimeUnit.MINUTES.toMillis(5)
        }

        override fun getMinIntervalInMillis(): Long {
            return TimeUnit.MINUTES.toMillis(1)
        }

        override fun getExpirationDurationInMillis(): Long {
            return Long.MAX_VALUE
        }

        override fun getMaxWaitTime(): Long {
            return TimeUnit.MINUTES.toMillis(10)
        }

        override fun getMaxEvents(): Int {
            return Int.MAX_VALUE
        }

        override fun toString(): String {
            return "BalancedLocationSettings"
        }
    }

    /**
     * Fallback for HIGH: HighAccuracy priority with the shortest timings here, a 1-minute
     * interval, 10-second minimum interval and 5-minute maximum wait.
     */
    private class PreciseLocationSettings private constructor(): WeplanLocationSettings {

        companion object {
            val instance: PreciseLocationSettings by lazy {
                PreciseLocationSettings()
            }
        }

        override fun getPriority(): LocationPriority {
            return LocationPriority.HighAccuracy
        }

        override fun getIntervalInMillis(): Long {
            return TimeUnit.MINUTES.toMillis(1)
        }

        override fun getMinIntervalInMillis(): Long {
            return TimeUnit.SECONDS.toMillis(10)
        }

        override fun getExpirationDurationInMillis(): Long {
            return Long.MAX_VALUE
        }

        override fun getMaxWaitTime(): Long {
            return TimeUnit.MINUTES.toMillis(5)
        }

        override fun getMaxEvents(): Int {
            return Int.MAX_VALUE
        }

        override fun toString(): String {
            return "PreciseLocationSettings"
        }
    }

    companion object {
        /**
         * Preference keys; renaming one leaves values saved under the old name unread, so that
         * entry reverts to its default.
         */
        private const val KEY_LOCATION_PROFILE_CONFIG = "LocationProfileConfig"
        private const val KEY_LOCATION_PROFILE_NONE = "LocationProfileNone"
        private const val KEY_LOCATION_PROFILE_LOW = "LocationProfileLow"
        private const val KEY_LOCATION_PROFILE_BALANCED = "LocationProfileBalanced"
        private const val KEY_LOCATION_PROFILE_HIGH = "LocationProfileHigh"
    }
}
