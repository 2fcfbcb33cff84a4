package com.zalrobex.weplansdk

/**
 * Receives the location settings to use while the device has coverage and while it has none.
 */
interface ChangeListener {
    fun useCoverageSettings(locationSettings: LocationSettings)

    fun useNoCoverageSettings(locationSettings: LocationSettings)
}
