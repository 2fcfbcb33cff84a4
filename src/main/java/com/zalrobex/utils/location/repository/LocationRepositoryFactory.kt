package com.zalrobex.utils.location.repository

import android.content.Context
import com.zalrobex.utils.location.domain.WeplanLocationRepository
import com.zalrobex.utils.location.repository.datasource.PreferencesLocationSettingsDataSource

class LocationRepositoryFactory {
    companion object {
        /**
         * A fused-location repository whose settings are kept in preferences.
         */
        fun create(context: Context): WeplanLocationRepository {
            val appContext = context.applicationContext ?: context
            return FusedLocationRepository(appContext, PreferencesLocationSettingsDataSource(appContext))
        }
    }
}
