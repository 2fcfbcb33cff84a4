@file:JvmName("LocationReadableExtensionsKt")

package com.zalrobex.sdk.core.extension

import android.location.Location
import com.zalrobex.weplansdk.LocationInfo

/**
 * Returns the straight-line distance in meters between the two points.
 */
fun getDistance(locationInfo: LocationInfo, anotherLocation: LocationInfo): Float {
    // Location.distanceBetween also writes initial and final bearings, so it needs room for
    // three values.
    val results = FloatArray(3)
    Location.distanceBetween(locationInfo.latitude, locationInfo.longitude, anotherLocation.latitude, anotherLocation.longitude, results)
    return results[0]
}
