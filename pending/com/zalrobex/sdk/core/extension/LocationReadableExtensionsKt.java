package com.zalrobex.sdk.core.extension;

import android.location.Location;

import com.zalrobex.weplansdk.LocationInfo;

import kotlin.jvm.internal.Intrinsics;

public final class LocationReadableExtensionsKt {
    /**
     * Returns the straight-line distance in meters between the two points.
     */
    public static final float getDistance(LocationInfo locationInfo, LocationInfo anotherLocation) {
        Intrinsics.checkNotNullParameter(locationInfo, "$this$getDistance");
        Intrinsics.checkNotNullParameter(anotherLocation, "anotherLocation");

        // Location.distanceBetween also writes initial and final bearings, so it needs room for
        // three values.
        float[] results = new float[3];
        Location.distanceBetween(locationInfo.getLatitude(), locationInfo.getLongitude(), anotherLocation.getLatitude(), anotherLocation.getLongitude(), results);
        return results[0];
    }
}
