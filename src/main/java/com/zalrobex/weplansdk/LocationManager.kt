/*
 * Passes valid location fixes from the primary source to this event source's listeners, at most
 * once per SDK interval, and switches the location request settings between two preference key
 * sets as coverage changes. startMonitoring writes the coverage values back to the store, forces
 * them onto the primary source, then subscribes to fixes and coverage changes. Each coverage state
 * maps to one key set, and shouldUpdateLocationKeys decides whether the switch happens, using the
 * cached fix. Settings are read through PreferencesLocationSettings, which reads each value once
 * per instance, so a new instance is built on every switch. Key switches and preference writes run
 * through doAsync.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class LocationManager(
    private val primaryLocationDataSource: LocationProvider,
    secondaryLocationDataSource: LocationAware<*>,
    private val coverageServiceEventDetector: EventSource<CoverageState>,
    private val preferenceStore: PreferenceStore
): BaseEventSource<LocationInfo>(), ChangeListener {

    /**
     * Fallbacks used when a key has no stored value: 10000 ms is 10 seconds, 900_000 ms is 15
     * minutes and 3_600_000 ms is one hour.
     */
    companion object Defaults {

        private const val DEFAULT_MIN_INTERVAL_IN_MILLIS = 10000L
        private const val DEFAULT_INTERVAL_IN_MILLIS = 900_000L
        private const val DEFAULT_SDK_INTERVAL_IN_MILLIS = 900_000L
        private const val DEFAULT_MAX_WAIT_TIME_IN_MILLIS = 3_600_000L
        private const val DEFAULT_MAX_EVENTS = Int.MAX_VALUE
        private const val DEFAULT_EXPIRATION_DURATION_IN_MILLIS = Long.MAX_VALUE

        val expirationDurationInMillis: Long
            get() = DEFAULT_EXPIRATION_DURATION_IN_MILLIS
        val intervalInMillis: Long
            get() = DEFAULT_INTERVAL_IN_MILLIS
        val maxEvents: Int
            get() = DEFAULT_MAX_EVENTS
        val maxWaitTime: Long
            get() = DEFAULT_MAX_WAIT_TIME_IN_MILLIS
        val minIntervalInMillis: Long
            get() = DEFAULT_MIN_INTERVAL_IN_MILLIS
        val sdkIntervalInMillis: Long
            get() = DEFAULT_SDK_INTERVAL_IN_MILLIS

        // Preference keys for the location settings used with and without coverage
        private sealed class LocationKeys(
            val name: String,
            val priorityKey: String,
            val minIntervalKey: String,
            val intervalKey: String,
            val maxWaitTimeKey: String,
            val sdkIntervalKey: String,
            val maxEventsKey: String,
            val expirationDurationKey: String
        ) {
            /**
             * Used for COVERAGE_ON and COVERAGE_UNKNOWN, and the set in force at construction.
             */
            object CoverageKeys: LocationKeys(
                name = "Coverage",
                priorityKey = "LocationPriority",
                minIntervalKey = "LocationMinInterval",
                intervalKey = "LocationInterval",
                maxWaitTimeKey = "LocationMaxWaitTime",
                sdkIntervalKey = "LocationSdkInterval",
                maxEventsKey = "LocationMaxEvents",
                expirationDurationKey = "LocationExpirationDuration"
                                              )
            /**
             * Each key is the matching coverage key plus "NoCoverage", so the two sets never share
             * a stored value.
             */
            object NoCoverageKeys: LocationKeys(
                name = "NoCoverage",
                priorityKey = "LocationPriorityNoCoverage",
                minIntervalKey = "LocationMinIntervalNoCoverage",
                intervalKey = "LocationIntervalNoCoverage",
                maxWaitTimeKey = "LocationMaxWaitTimeNoCoverage",
                sdkIntervalKey = "LocationSdkIntervalNoCoverage",
                maxEventsKey = "LocationMaxEventsNoCoverage",
                expirationDurationKey = "LocationExpirationDurationNoCoverage"
            )
        }
    }

    /**
     * Last fix that passed the range check. An out-of-range fix leaves the previous one here, and
     * that older fix is what gets emitted if the interval has passed.
     */
    private var cachedLocation: OffsetLocation? = null
    private var coverageSubscription: NamedConsumer<CoverageState>? = null
    /**
     * Replaced on every key switch in updateLocationKeys. Only sdkIntervalInMillis is read from
     * here, by isLocationExpired.
     */
    private var locationSettings: LocationSettings = PreferencesLocationSettings(preferenceStore, LocationKeys.CoverageKeys)
    /**
     * The set last applied to the primary source. The sets are objects, so comparisons against it
     * are identity checks.
     */
    private var locationKeys: LocationKeys = LocationKeys.CoverageKeys
    /**
     * Set to now on each emission; isLocationExpired measures the SDK interval from here.
     */
    private var lastUpdateDate: WeplanDate = WeplanDate(0)

    /**
     * The cache is updated before the expiry test, so an emitted event carries the newest valid
     * fix. With the default 900_000 ms, fixes arriving at t+1 min and t+10 min after an emission
     * at t only refresh the cache, and a fix at t+16 min is emitted.
     */
    private val locationListener: (LocationInfo) -> Unit = { locationInfo ->
        locationInfo.toLocationData()?.also { cachedLocation = it }

        if (isLocationExpired()) {
            lastUpdateDate = WeplanDateUtils.now()
            cachedLocation?.also { notifyNewEvent(it) }
            LogManager.info("Location available")
                .saveToDatabase("Location", locationInfo.toJsonString())
        }
    }

    /**
     * A null receiver or a coordinate outside the inclusive ranges gives null, so 90.0 and -180.0
     * pass and 90.1 does not.
     */
    private fun LocationInfo?.toLocationData(): OffsetLocation? {
        return this.takeIf {
            it != null && isValidLatitude(it.latitude) && isValidLongitude(it.longitude)
        }?.let { OffsetLocation(it) }
    }

    /**
     * Exhaustive over the enum with no else, so a new CoverageState needs a mapping here. Unknown
     * coverage is treated like coverage.
     */
    private fun CoverageState.toLocationKeys(): LocationKeys {
        return when (this) {
            CoverageState.COVERAGE_UNKNOWN,
            CoverageState.COVERAGE_ON -> LocationKeys.CoverageKeys
            CoverageState.COVERAGE_OFF,
            CoverageState.COVERAGE_NULL,
            CoverageState.COVERAGE_LIMITED,
            CoverageState.COVERAGE_SIM_UNAVAILABLE -> LocationKeys.NoCoverageKeys
        }
    }

    /**
     * Called only when a switch is rejected, to record why. If the set is unchanged, the reason is
     * "Same Config". If a cached fix is valid, the reason is the valid cache. A move to
     * NoCoverageKeys with no cached fix yet falls through to "Unknown".
     */
    private fun logLocationKeys(locationKeys: LocationKeys) {
        LogManager.info("LocationKeys different: ${this.locationKeys != locationKeys}")
        LogManager.info(locationKeys.name)
        LogManager.info("Cached location valid: ${cachedLocation?.isValid() == true}")

        val message = when {
            this.locationKeys == locationKeys -> "Same Config"
            cachedLocation?.isValid() == true -> "Current cached location is still valid"
            else -> {
                "Unknown"
            }
        }

        LogManager.info("Location parameters NOT updated").saveToDatabase("LocationUpdate", message)
        LogManager.info(message)
    }

    /**
     * The equality check runs inside doAsync, so it compares against the keys in force when the
     * task runs, not when it was queued. force skips the check so newly written values reach the
     * source even when the set is unchanged.
     */
    private fun updateLocationKeys(locationKeys: LocationKeys, force: Boolean = false) {
        doAsync {
            if (force || locationKeys != this@LocationManager.locationKeys) {
                // A fresh instance is needed because an existing one keeps values it has already
                // read. The source gets it before the fields change, and the active set is
                // recorded last.
                PreferencesLocationSettings(preferenceStore, locationKeys).also{
                    primaryLocationDataSource.setLocationSource(it)
                    this@LocationManager.locationSettings = it
                }

                this@LocationManager.locationKeys = locationKeys
                LogManager.info("Location parameters updated").saveToDatabase("LocationUpdate", locationKeys.name)
            }
        }
    }

    /**
     * Writes six values under the given key set without touching the source. Values written for
     * the inactive set take effect only at the next switch to it.
     */
    private fun applyLocationSettings(locationSettingsInfo: LocationSettings, locationKeys: LocationKeys) {
        doAsync {
            with (preferenceStore) {
                setIntPreference(locationKeys.priorityKey, locationSettingsInfo.priority.value)
                setLongPreference(locationKeys.minIntervalKey, locationSettingsInfo.minIntervalInMillis)
                setLongPreference(locationKeys.intervalKey, locationSettingsInfo.intervalInMillis)
                setLongPreference(locationKeys.maxWaitTimeKey, locationSettingsInfo.maxWaitTime)
                setLongPreference(locationKeys.sdkIntervalKey, locationSettingsInfo.sdkIntervalInMillis)
                setIntPreference(locationKeys.maxEventsKey, locationSettingsInfo.maxEvents)
            }
        }
    }

    /**
     * Inclusive bounds.
     */
    private fun isValidLatitude(latitude: Double): Boolean {
        return latitude in -90.0..90.0
    }

    private fun isValidLongitude(longitude: Double): Boolean {
        return longitude in -180.0..180.0
    }

    /**
     * Moving to CoverageKeys is allowed whenever the set differs. Moving to NoCoverageKeys also
     * needs a cached fix that reports invalid. For example, with coverage off and a null or
     * still-valid cache, the coverage settings stay.
     */
    private fun shouldUpdateLocationKeys(locationKeys: LocationKeys): Boolean {
        return locationKeys != this@LocationManager.locationKeys
                && (locationKeys is LocationKeys.CoverageKeys || cachedLocation?.isValid() == false)
    }
    /**
     * The coverage state is first reduced to a key set. Only a change allowed by
     * shouldUpdateLocationKeys is applied; anything else is logged.
     */
    private fun onCoverageChanged(coverageState: CoverageState) {
        val locationKeys = coverageState.toLocationKeys()
        if (shouldUpdateLocationKeys(locationKeys)) {
            updateLocationKeys(locationKeys)
            LogManager.info("Change Location settings to ${locationKeys.name}")
                .saveToDatabase("Location", "")
        } else {
            logLocationKeys(locationKeys)
        }
    }

    /**
     * Expired once lastUpdateDate plus the SDK interval is in the past. With the default 900_000
     * ms and a last emission at t, any fix after t+15 minutes counts.
     */
    private fun isLocationExpired(): Boolean {
        return lastUpdateDate
            .plusMillis(locationSettings.sdkIntervalInMillis.toInt())
            .isBeforeNow()
    }

    /**
     * Only stores the values; the active set is left unchanged.
     */
    override fun useNoCoverageSettings(locationSettings: LocationSettings) {
        applyLocationSettings(locationSettings, LocationKeys.NoCoverageKeys)
    }

    /**
     * Stores the values, then forces a re-apply so the source picks them up even if CoverageKeys
     * is already active.
     */
    override fun useCoverageSettings(locationSettings: LocationSettings) {
        applyLocationSettings(locationSettings, LocationKeys.CoverageKeys)
        updateLocationKeys(LocationKeys.CoverageKeys, true)
    }

    /**
     * Reads the coverage values, whether stored or default, and writes them back, so the store
     * holds explicit values from then on. The coverage callback reads getData() rather than an
     * event argument, and a null result is skipped.
     */
    override fun startMonitoring() {
        useCoverageSettings(PreferencesLocationSettings(preferenceStore, LocationKeys.CoverageKeys))

        primaryLocationDataSource.addListener(locationListener)
        coverageSubscription = coverageServiceEventDetector.addListener(NoOpErrorHandler.instance) {
            coverageServiceEventDetector.getData()?.also {
                onCoverageChanged(it)
            }
        }
    }

    /**
     * The coverage subscription is unregistered only if one was made.
     */
    override fun stopMonitoring() {
        primaryLocationDataSource.setLocationCallback(locationListener)

        coverageSubscription?.also {
            coverageServiceEventDetector.unregisterListener(it)
        }
    }

    /**
     * Each getter reads its preference on first call and keeps that value for the life of the
     * instance. Priority falls back to NoPower when nothing is stored.
     */
    private class PreferencesLocationSettings(preferencesManager: PreferenceStore, locationKeys: LocationKeys): LocationSettings {

        private val priorityValue: LocationSettings.Priority by lazy {
            LocationSettings.Priority.fromValue(
                preferencesManager.getIntPreference(
                    locationKeys.priorityKey,
                    LocationSettings.Priority.NoPower.value
                )
            )
        }
        private val minIntervalInMillisValue: Long by lazy {
            preferencesManager.getLongPreference(
                locationKeys.minIntervalKey,
                Defaults.minIntervalInMillis
            )
        }
        private val intervalInMillisValue: Long by lazy {
            preferencesManager.getLongPreference(
                locationKeys.intervalKey,
                Defaults.intervalInMillis
            )
        }

        private val maxWaitTimeValue: Long by lazy {
            preferencesManager.getLongPreference(
                locationKeys.maxWaitTimeKey,
                Defaults.maxWaitTime
            )
        }
        private val expirationDurationInMillisValue: Long by lazy {
            preferencesManager.getLongPreference(
                locationKeys.expirationDurationKey,
                Defaults.expirationDurationInMillis
            )
        }

        private val sdkIntervalInMillisValue: Long by lazy {
            preferencesManager.getLongPreference(
                locationKeys.sdkIntervalKey,
                Defaults.sdkIntervalInMillis
            )
        }

        private val maxEventsValue: Int by lazy {
            preferencesManager.getIntPreference(
                locationKeys.maxEventsKey,
                Defaults.maxEvents
            )
        }

        override fun getPriority(): LocationSettings.Priority = priorityValue
        override fun getMinIntervalInMillis(): Long = minIntervalInMillisValue
        override fun getIntervalInMillis(): Long = intervalInMillisValue
        override fun getMaxWaitTime(): Long = maxWaitTimeValue
        override fun getExpirationDurationInMillis(): Long = expirationDurationInMillisValue
        override fun getSdkIntervalInMillis(): Long = sdkIntervalInMillisValue
        override fun getMaxEvents(): Int = maxEventsValue
    }
}
