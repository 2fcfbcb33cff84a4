package com.zalrobex.utils.location.domain

import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings

/**
 * Location updates: updates are requested, with the current settings, while any listener is added.
 */
interface WeplanLocationRepository {

    fun addLocationListener(
        onLocationAvailabilityChange: (Boolean) -> Unit,
        onLocationResult: (WeplanLocationResultReadable) -> Unit
    ): WeplanLocationResultListener

    fun addLocationListener(listener: WeplanLocationResultListener)

    fun removeListener(listener: WeplanLocationResultListener)

    fun getCurrentSettings(): WeplanLocationSettings

    fun updateSettings(settings: WeplanLocationSettings)

    /**
     * The latest location received, or null when none has arrived yet.
     */
    fun getLastLocation(): WeplanLocation?

    /**
     * Calls back with the latest location, asking the platform for its last known one when none
     * has arrived yet. Nothing is called when no location is known.
     */
    fun getLastLocation(callback: WeplanLocationCallback)

    fun getLastLocation(onLatestLocationAvailable: (WeplanLocation) -> Unit)

    fun isLocationAvailable(): Boolean
}
