/*
 * Adapts a LocationInfo to the LocationStat interface as a live view. toStat returns an anonymous
 * object whose getters read the source on each call instead of copying its values at creation.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.LocationStat;

import kotlin.jvm.internal.Intrinsics;

public final class LocationStatMapper {
    public static final LocationStat toStat(LocationInfo locationInfo) {
        Intrinsics.checkNotNullParameter(locationInfo, "$this$toStat");
        return new LocationStat() {
            @Override
            public float getAccuracy() {
                return locationInfo.getAccuracy();
            }

            @Override
            public long getElapsedTimeInMillis() {
                return locationInfo.getElapsedTimeInMillis();
            }

            @Override
            public double getLatitude() {
                return locationInfo.getLatitude();
            }

            @Override
            public double getLongitude() {
                return locationInfo.getLongitude();
            }

            @Override
            public String getProvider() {
                return locationInfo.getProvider();
            }

            @Override
            public Float getSpeedInMetersPerSecond() {
                // Speed is reported only when the source flags fast movement; otherwise the result
                // is null, so a slower fix carries no speed even if one was measured.
                return locationInfo.isFastMovement() ? Float.valueOf(locationInfo.getSpeedInMetersPerSecond()) : null;
            }

            @Override
            public boolean hasAccuracy() {
                return locationInfo.hasAccuracy();
            }

            @Override
            public boolean isValid() {
                // Validity uses the interface's default rule applied to this view, so it is judged
                // on the forwarded values, including the possibly null speed.
                return LocationStat.DefaultImpls.isValid(this);
            }
        };
    }
}
