package com.zalrobex.sdk.core.extension;

import android.location.Location;

import com.zalrobex.weplansdk.LocationInfo;

import g.y.d.i_2;

public final class LocationReadableExtensionsKt {
    /**
     * Returns the straight-line distance in meters between the two points.
     */
    public static final float getDistance(LocationInfo locationInfo, LocationInfo anotherLocation) {
        i_2.e(locationInfo, "$this$getDistance");
        i_2.e(anotherLocation, "anotherLocation");

        // Location.distanceBetween also writes initial and final bearings, so it needs room for
        // three values.
        float[] results = new float[3];
        Location.distanceBetween(locationInfo.getLatitude(), locationInfo.getLongitude(), anotherLocation.getLatitude(), anotherLocation.getLongitude(), results);
        return results[0];
    }
}
