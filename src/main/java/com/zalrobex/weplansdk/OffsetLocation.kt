/*
 * Wraps another LocationInfo and forwards every call to it unchanged, except the elapsed time, to
 * which offsetMillis is added. The class is open, so subclasses can override members, but
 * offsetMillis is private. toString returns the wrapped location's JSON string.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

open class OffsetLocation(private val location: LocationInfo) : LocationInfo {

    private var offsetMillis: Long = 0

    init {
        val systemClock = WeplanDateUtils.now()
    }

    override fun getAltitude(): Double {
        return location.getAltitude()
    }

    override fun distanceSpeedTo(previousLocation: LocationInfo): Float {
        return location.distanceSpeedTo(previousLocation)
    }

    override fun toGeoString(digits: Int): String {
        return location.toGeoString(digits)
    }

    override fun isMock(): Boolean {
        return location.isMock()
    }

    override fun isComplete(): Boolean {
        return location.isComplete()
    }

    override fun getBearing(): Float {
        return location.getBearing()
    }

    override fun getVerticalAccuracy(): Float {
        return location.getVerticalAccuracy()
    }

    override fun isFromGps(): Boolean {
        return location.isFromGps()
    }

    override fun isFastMovement(): Boolean {
        return location.isFastMovement()
    }

    override fun isRecent(): Boolean {
        return location.isRecent()
    }

    override fun getSpeedAccuracy(): Float {
        return location.getSpeedAccuracy()
    }

    override fun getAccuracy(): Float {
        return location.getAccuracy()
    }

    override fun getDate(): WeplanDate {
        return location.getDate()
    }

    override fun getElapsedTimeInMillis(): Long {
        // With offsetMillis at 0, a wrapped value of 1500 returns 1500. A non-zero offset would
        // shift only this value, not getDate.
        return location.getElapsedTimeInMillis() + offsetMillis
    }

    override fun getLatitude(): Double = location.getLatitude()

    override fun getLongitude(): Double = location.getLongitude()

    override fun getProvider(): String = location.getProvider()

    override fun getSpeedInMetersPerSecond(): Float = location.getSpeedInMetersPerSecond()

    override fun hasAccuracy(): Boolean = location.hasAccuracy()

    override fun isValid(): Boolean = location.isValid()

    override fun toJsonString(): String = location.toJsonString()

    /**
     * Goes through toJsonString, so it follows any subclass override of that method.
     */
    override fun toString(): String {
        return toJsonString()
    }
}
