package com.zalrobex.utils.location

import android.content.Context
import com.zalrobex.utils.location.domain.WeplanLocationRepository
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.repository.LocationRepositoryFactory

/**
 * Process-wide access to the location repository, set up by initDependencies.
 */
object WeplanLocationManager {

    private var repository: WeplanLocationRepository? = null

    @Synchronized
    fun initDependencies(context: Context) {
        if (repository == null) {
            repository = LocationRepositoryFactory.create(context)
        }
    }

    /**
     * Calls back with the latest known location. Nothing is called before initDependencies or
     * while no location is known.
     */
    fun getLastLocation(callback: (WeplanLocation) -> Unit) {
        repository?.getLastLocation(callback)
    }
}
