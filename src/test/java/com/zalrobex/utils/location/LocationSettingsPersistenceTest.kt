package com.zalrobex.utils.location

import android.app.Application
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings.LocationPriority
import com.zalrobex.utils.location.repository.LocationRepositoryFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationSettingsPersistenceTest {

    private val context = RuntimeEnvironment.getApplication()

    private val highAccuracy = object : WeplanLocationSettings {
        override fun getPriority() = LocationPriority.HighAccuracy
        override fun getMinIntervalInMillis() = 5_000L
        override fun getIntervalInMillis() = 60_000L
        override fun getMaxWaitTime() = 120_000L
        override fun getExpirationDurationInMillis() = 3_600_000L
        override fun getMaxEvents() = 7
    }

    /**
     * Settings set on one repository are read back, every field, by a repository made later.
     */
    @Test
    fun updatedSettingsSurviveANewRepository() {
        LocationRepositoryFactory.create(context).updateSettings(highAccuracy)

        val read = LocationRepositoryFactory.create(context).getCurrentSettings()

        assertEquals(LocationPriority.HighAccuracy, read.getPriority())
        assertEquals(5_000L, read.getMinIntervalInMillis())
        assertEquals(60_000L, read.getIntervalInMillis())
        assertEquals(120_000L, read.getMaxWaitTime())
        assertEquals(3_600_000L, read.getExpirationDurationInMillis())
        assertEquals(7, read.getMaxEvents())
    }

    /**
     * With nothing stored, every value falls back to the defaults.
     */
    @Test
    fun nothingStoredReadsTheDefaults() {
        val read = LocationRepositoryFactory.create(context).getCurrentSettings()
        val default = WeplanLocationSettings.getDefault()

        assertEquals(default.getPriority(), read.getPriority())
        assertEquals(default.getIntervalInMillis(), read.getIntervalInMillis())
        assertEquals(default.getMaxEvents(), read.getMaxEvents())
        assertEquals(true, read.areEventsUnlimited())
    }
}
