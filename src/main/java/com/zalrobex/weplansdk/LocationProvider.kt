/*
 * Wraps the fused location client so that each listener added through addListener gets a
 * LocationSample2 for every location result. setLocationSource does nothing unless coarse or fine
 * permission is granted. With permission, it cancels the current request, builds a new one from
 * LocationSettings on a background task, and requests updates on the UI thread.
 * setLocationCallback removes a listener and cancels updates once none remain. The single lazy
 * callback writes the latest location, its arrival time and the availability flag into fields.
 */
package com.zalrobex.weplansdk

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationProvider(
    private val context: Context
) : LocationProvider2<LocationSample2> {

    /**
     * Listeners are called in insertion order on each result; a listener added twice is called
     * twice.
     */
    private val listeners: MutableList<(LocationSample2) -> Unit> = mutableListOf()

    /**
     * Written only by the callback; lastUpdate is the local time the result arrived, not the fix
     * time of the location.
     */
    private var lastLocation: Location? = null
    private var lastUpdate: WeplanDate? = null

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Holds the last availability report; a null report counts as unavailable.
     */
    private var locationAvailable = false
    /**
     * A single lazy instance, so every removeLocationUpdates call cancels the same registration
     * that requestLocationUpdates made.
     */
    private val callback: LocationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
                super.onLocationAvailability(locationAvailability)
                locationAvailable = locationAvailability?.isLocationAvailable ?: false
            }

            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                // A null result, or one without a location, sets lastLocation to null and notifies
                // no one, while the previous lastUpdate is kept.
                lastLocation = locationResult?.lastLocation
                Logger.Log.info("New Location available!!!!!")
                lastLocation?.apply {
                    lastUpdate = WeplanDateUtils.now()
                    // One sample object is shared by all listeners for this result.
                    val locationSample = LocationSample2(this)
                    listeners.forEach {
                        it(locationSample)
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun setLocationSource(locationSettings: LocationSettings) {
        // Without either permission the call returns silently, and any existing request stays
        // active.
        when {
            hasLocationPermission() ->
                fusedClient?.run {
                    // The old request is cancelled before the new one is built, so updates stop
                    // briefly while the request is prepared.
                    removeLocationUpdates(callback)
                    this@LocationProvider.doAsync {
                        val locationRequest = buildLocationRequest(locationSettings)
                        uiThread {
                            // A null looper makes the client deliver callbacks on the calling
                            // thread's looper, here the UI thread.
                            requestLocationUpdates(locationRequest, callback, null)
                        }
                    }
                }
        }
    }

    override fun setLocationCallback(locationListener: (LocationSample2) -> Unit) {
        // Only the same lambda instance, by equality, is removed. Without listeners the updates
        // are cancelled; setLocationSource requests them again.
        if (listeners.contains(locationListener)) {
            listeners.remove(locationListener)
        }
        // Also runs when the listener was not registered, if the list was already empty.
        if (listeners.isEmpty()) fusedClient?.removeLocationUpdates(callback)
    }

    override fun addListener(newLocationListener: (LocationSample2) -> Unit) {
        listeners.add(newLocationListener)
    }

    private fun hasLocationPermission() = hasCoarseLocationPermission() || hasFineLocationPermission()

    fun hasFineLocationPermission(): Boolean =
        PermissionHelper.INSTANCE.checkPermission(context.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)

    fun hasCoarseLocationPermission(): Boolean =
        PermissionHelper.INSTANCE.checkPermission(context.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Maps the SDK priority enum onto fused client constants; for example, BalancedPowerAccuracy
     * becomes PRIORITY_BALANCED_POWER_ACCURACY.
     */
    private fun getPriorityCode(priority: LocationSettings.Priority) = when (priority) {
        LocationSettings.Priority.NoPower -> LocationRequest.PRIORITY_NO_POWER
        LocationSettings.Priority.LowPower -> LocationRequest.PRIORITY_LOW_POWER
        LocationSettings.Priority.BalancedPowerAccuracy -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        LocationSettings.Priority.HighAccuracy -> LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Settings are copied across unchanged: numUpdates caps how many results the request delivers,
     * and setExpirationDuration ends it after that many milliseconds.
     */
    private fun buildLocationRequest(locationSettings: LocationSettings): LocationRequest =
        LocationRequest.create().apply {
            priority = getPriorityCode(locationSettings.getPriority())
            interval = locationSettings.getIntervalInMillis()
            // Shortest gap between deliveries, which holds even when other requests on the device
            // receive faster updates.
            fastestInterval = locationSettings.getMinIntervalInMillis()
            maxWaitTime = locationSettings.getMaxWaitTime()
            numUpdates = locationSettings.getMaxEvents()
            setExpirationDuration(locationSettings.getExpirationDurationInMillis())
        }
}
