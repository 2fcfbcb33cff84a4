/*
 * Declares a type that holds a WeplanLocation and can expose it as a LocationInfo snapshot. Each
 * read of snapshot builds a new object over the location current at that moment, and the
 * snapshot's getters read from that location when they are called.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.location.domain.model.WeplanLocation

interface ProfiledLocation {

    val snapshot: LocationInfo get() {
        // The location is read once into a local, so the whole snapshot reflects one
        // WeplanLocation even if the property later returns another.
        val location = this.location
        return object : LocationInfo {
            /**
             * Fixed when the snapshot is built: a location dated at 7000 ms and read at 10000 ms
             * gives 3000, and the value does not grow while the snapshot is kept.
             */
            private val elapsedMillis = WeplanDateUtils.nowMillis() - location.date.millis

            override fun getLatitude(): Double = location.latitude
            override fun getLongitude(): Double = location.longitude
            override fun getAltitude(): Double = location.altitude
            // As LocationSerializer writes them: getBearing is the bearing accuracy, getVerticalAccuracy
            // the bearing and getSpeedAccuracy the vertical accuracy.
            override fun getBearing(): Float = location.bearingAccuracyDegrees
            override fun getSpeedInMetersPerSecond(): Float = location.speedInMetersPerSecond
            override fun getAccuracy(): Float = location.accuracy
            override fun getSpeedAccuracy(): Float = location.verticalAccuracy
            override fun getVerticalAccuracy(): Float = location.bearing
            override fun getDate(): WeplanDate = location.date
            override fun getProvider(): String = location.provider
            override fun getElapsedTimeInMillis(): Long = elapsedMillis

            override fun isComplete(): Boolean = location.hasBearing()
            override fun isRecent(): Boolean = location.hasBearingAccuracy()
            override fun isMock(): Boolean = location.hasVerticalAccuracy()
            override fun hasAccuracy(): Boolean = location.hasAccuracy()

            override fun isFastMovement(): Boolean = location.hasSpeed()
            override fun isFromGps(): Boolean = location.hasAltitude()
            /**
             * These four use the LocationInfo defaults unchanged.
             */
            override fun toJsonString(): String = super.toJsonString()
            override fun toGeoString(geoHashLevel: Int): String = super.toGeoString(geoHashLevel)
            override fun isValid(): Boolean = super.isValid()
            override fun distanceSpeedTo(previousLocation: LocationInfo): Float = super.distanceSpeedTo(previousLocation)
        }
    }

    val location: WeplanLocation
}
