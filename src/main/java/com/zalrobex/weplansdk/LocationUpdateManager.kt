/*
 * Emits a ProfiledLocation event for each location update, and tunes the location request settings
 * to the device's current mobility. The mobility detector feeds mobilityListener, which looks up
 * the matching profile in the settings repository's provider and applies it. resultListener wraps
 * the last location of each result and passes it to notifyNewEvent. startMonitoring and
 * stopMonitoring register and unregister both listeners together. refresh re-applies the settings
 * that match the last known mobility.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings

class LocationUpdateManager(
    context: Context
) : BaseEventSource<ProfiledLocation>() {

    private val sensorManager: EventSource<ActivityType> by lazy {
        getEventDetectorProvider(context).signalDetector
    }
    private val mobilityListener: NamedConsumer<ActivityType> by lazy {
        object : NamedConsumer<ActivityType> {
            override fun accept(event: ActivityType) {
                val settings = resolveSettings(event)
                Logger.tag("LocationSettings").info("Updating location settings, mobility: ${event.label}, settings:${settings.getPriority().name}")
                locationManager.updateSettings(settings)
            }

            override fun accept(error: StatusResult) {
                // Nothing to do
            }
        }
    }
    /**
     * The first access applies the balanced profile before returning the repository, so updates
     * start from balanced settings until a mobility event replaces them.
     */
    private val locationManager: LocationSettingsRepository by lazy {
        val repository = context.getRepository().getLocationSettingsRepository()
        repository.updateSettings(repository.provider.getBalancedProfile())
        repository
    }
    private val resultListener: WeplanLocationResultListener by lazy {
        object : WeplanLocationResultListener {
            override fun onLocationResult(locationResult: WeplanLocationResultReadable) {
                // Results that carry no last location are dropped without notifying anyone.
                locationResult.lastLocation?.let {
                    notifyNewEvent(object : ProfiledLocation {
                        override val location = it
                        // Settings are read from the result on each access, so they show the
                        // settings that came with this particular location.
                        val settings: WeplanLocationSettings
                            get() = locationResult.settings

                        override fun toString(): String {
                            val snapshot = snapshot
                            return "location: (${snapshot.latitude}, ${snapshot.longitude})[${snapshot.accuracy}], elapsedTime: ${snapshot.elapsedTimeInMillis}, priority: ${settings.getPriority()}, settings: ${settings.toJsonString()}"
                        }
                    })
                }
            }

            override fun onLocationAvailabilityChange(available: Boolean) {
                // Nothing to do
            }
        }
    }

    private fun resolveSettings(mobility: ActivityType): WeplanLocationSettings {
        return locationManager.provider.getProfile(mobility)
    }

    override fun startMonitoring() {
        sensorManager.registerListener(mobilityListener)
        locationManager.addLocationListener(resultListener)
    }

    override fun stopMonitoring() {
        sensorManager.unregisterListener(mobilityListener)
        locationManager.removeListener(resultListener)
    }

    /**
     * The repository refresh runs on the calling thread. The mobility lookup and the settings
     * update then run in doAsync. If no mobility is known yet, the current settings stay as they
     * are.
     */
    override fun refresh() {
        locationManager.refresh()
        doAsync {
            val lastMobility = sensorManager.getData()
            if (lastMobility != null) {
                val settings = resolveSettings(lastMobility)
                locationManager.updateSettings(settings)
            }
        }
    }
}
