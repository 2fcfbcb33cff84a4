package com.zalrobex.utils.location.domain.model

/**
 * Receives the last known location once it is available.
 */
interface WeplanLocationCallback {
    fun onLocationAvailable(location: WeplanLocation)
}
