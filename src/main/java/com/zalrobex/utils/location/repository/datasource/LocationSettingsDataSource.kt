package com.zalrobex.utils.location.repository.datasource

import com.zalrobex.utils.location.domain.model.WeplanLocationSettings

/**
 * Stores the location settings and reads them back.
 */
interface LocationSettingsDataSource<SETTINGS : WeplanLocationSettings> {

    fun get(): SETTINGS

    fun update(settings: WeplanLocationSettings)
}
