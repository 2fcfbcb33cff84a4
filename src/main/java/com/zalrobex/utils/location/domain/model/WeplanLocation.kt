package com.zalrobex.utils.location.domain.model

import android.location.Location
import android.os.Build
import com.zalrobex.utils.date.WeplanDate

/**
 * A location fix. Each optional value reads 0 when absent; its has* method tells whether it is set.
 */
class WeplanLocation(
    val latitude: Double,
    val longitude: Double,
    val date: WeplanDate,
    val provider: String,
    private val altitudeValue: Double? = null,
    private val accuracyValue: Float? = null,
    private val bearingValue: Float? = null,
    private val bearingAccuracyValue: Float? = null,
    private val speedValue: Float? = null,
    private val verticalAccuracyValue: Float? = null
) {

    constructor(location: Location) : this(
        latitude = location.latitude,
        longitude = location.longitude,
        date = WeplanDate(location.time),
        provider = location.provider ?: "",
        altitudeValue = if (location.hasAltitude()) location.altitude else null,
        accuracyValue = if (location.hasAccuracy()) location.accuracy else null,
        bearingValue = if (location.hasBearing()) location.bearing else null,
        bearingAccuracyValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) location.bearingAccuracyDegrees else null,
        speedValue = if (location.hasSpeed()) location.speed else null,
        verticalAccuracyValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) location.verticalAccuracyMeters else null
    )

    val altitude: Double get() = altitudeValue ?: 0.0
    val accuracy: Float get() = accuracyValue ?: 0f
    val bearing: Float get() = bearingValue ?: 0f
    val bearingAccuracyDegrees: Float get() = bearingAccuracyValue ?: 0f
    val speedInMetersPerSecond: Float get() = speedValue ?: 0f
    val verticalAccuracy: Float get() = verticalAccuracyValue ?: 0f

    fun hasAltitude(): Boolean = altitudeValue != null
    fun hasAccuracy(): Boolean = accuracyValue != null
    fun hasBearing(): Boolean = bearingValue != null
    fun hasBearingAccuracy(): Boolean = bearingAccuracyValue != null
    fun hasSpeed(): Boolean = speedValue != null
    fun hasVerticalAccuracy(): Boolean = verticalAccuracyValue != null
}
