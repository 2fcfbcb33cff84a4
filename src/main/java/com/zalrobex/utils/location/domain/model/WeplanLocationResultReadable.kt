package com.zalrobex.utils.location.domain.model

/**
 * One location update together with the settings it was requested with.
 */
interface WeplanLocationResultReadable {
    val lastLocation: WeplanLocation?
    val settings: WeplanLocationSettings
}
