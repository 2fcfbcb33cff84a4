package com.zalrobex.utils.location.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import com.zalrobex.utils.location.domain.WeplanLocationRepository
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.repository.datasource.LocationSettingsDataSource
import com.zalrobex.utils.logger.Logger
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Location updates from the Play-services fused location client. Updates are requested with the
 * stored settings while at least one listener is registered and coarse or fine location
 * permission is held.
 */
class FusedLocationRepository(
    private val context: Context,
    private val settingsDataSource: LocationSettingsDataSource<*>
) : WeplanLocationRepository {

    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val listeners = CopyOnWriteArrayList<WeplanLocationResultListener>()

    @Volatile
    private var lastLocation: WeplanLocation? = null
    @Volatile
    private var locationAvailable = false

    private val callback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            locationAvailable = locationAvailability.isLocationAvailable
            listeners.forEach { it.onLocationAvailabilityChange(locationAvailable) }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            val location = locationResult.lastLocation?.let { WeplanLocation(it) } ?: return
            lastLocation = location
            val result = object : WeplanLocationResultReadable {
                override val lastLocation: WeplanLocation? = location
                override val settings: WeplanLocationSettings = getCurrentSettings()
            }
            listeners.forEach { it.onLocationResult(result) }
        }
    }

    override fun addLocationListener(
        onLocationAvailabilityChange: (Boolean) -> Unit,
        onLocationResult: (WeplanLocationResultReadable) -> Unit
    ): WeplanLocationResultListener {
        val listener = object : WeplanLocationResultListener {
            override fun onLocationResult(locationResult: WeplanLocationResultReadable) = onLocationResult(locationResult)
            override fun onLocationAvailabilityChange(available: Boolean) = onLocationAvailabilityChange(available)
        }
        addLocationListener(listener)
        return listener
    }

    @Synchronized
    override fun addLocationListener(listener: WeplanLocationResultListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            if (listeners.size == 1) {
                requestUpdates(getCurrentSettings())
            }
        }
    }

    @Synchronized
    override fun removeListener(listener: WeplanLocationResultListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            fusedClient.removeLocationUpdates(callback)
        }
    }

    override fun getCurrentSettings(): WeplanLocationSettings = settingsDataSource.get()

    /**
     * Stores the settings; while listening, the running request is replaced by one with them.
     */
    @Synchronized
    override fun updateSettings(settings: WeplanLocationSettings) {
        settingsDataSource.update(settings)
        if (listeners.isNotEmpty()) {
            requestUpdates(settings)
        }
    }

    override fun getLastLocation(): WeplanLocation? = lastLocation

    override fun getLastLocation(callback: WeplanLocationCallback) {
        getLastLocation { location: WeplanLocation -> callback.onLocationAvailable(location) }
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(onLatestLocationAvailable: (WeplanLocation) -> Unit) {
        val location = lastLocation
        if (location != null) {
            onLatestLocationAvailable(location)
        } else if (hasLocationPermission()) {
            try {
                fusedClient.lastLocation.addOnSuccessListener { platformLocation ->
                    platformLocation?.let { onLatestLocationAvailable(WeplanLocation(it)) }
                }
            } catch (e: SecurityException) {
                Logger.error(e, "Location permission revoked")
            }
        }
    }

    override fun isLocationAvailable(): Boolean = locationAvailable

    @SuppressLint("MissingPermission")
    private fun requestUpdates(settings: WeplanLocationSettings) {
        if (!hasLocationPermission()) return
        try {
            // Removing first makes the new request replace the earlier one instead of adding to it.
            fusedClient.removeLocationUpdates(callback)
            fusedClient.requestLocationUpdates(settings.toLocationRequest(), callback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Logger.error(e, "Location permission revoked")
        }
    }

    private fun hasLocationPermission(): Boolean =
        isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun isGranted(permission: String): Boolean =
        context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED

    private fun WeplanLocationSettings.toLocationRequest(): LocationRequest {
        val settings = this
        return LocationRequest.create().apply {
            priority = settings.getPriority().value
            interval = settings.getIntervalInMillis()
            fastestInterval = settings.getMinIntervalInMillis()
            maxWaitTime = settings.getMaxWaitTime()
            numUpdates = settings.getMaxEvents()
            setExpirationDuration(settings.getExpirationDurationInMillis())
        }
    }
}
