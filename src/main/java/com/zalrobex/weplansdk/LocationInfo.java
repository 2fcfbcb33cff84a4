/*
 * Describes a position fix with its accuracy, speed, bearing, provider and time. It adds JSON
 * conversion, a geohash string and a speed estimate against an earlier fix. JSON goes through one
 * serializer that SerializerProvider creates lazily and that every instance shares through the
 * companion.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.extension.LocationReadableExtensionsKt;
import com.zalrobex.utils.date.WeplanDate;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public interface LocationInfo {
    public static final LocationInfoCompanion Companion = LocationInfoCompanion.INSTANCE;

    public static final class LocationInfoCompanion {
        static final LocationInfoCompanion INSTANCE;
        private static final Lazy<Serializer<LocationInfo>> serializerLazy;

        static {
            final LocationInfoCompanion locationInfoCompanion = new LocationInfoCompanion();
            INSTANCE = locationInfoCompanion;
            // The serializer is built on first use by getSerializer, not when the class loads.
            serializerLazy = LazyKt.lazy(SerializerProvider.INSTANCE);
            // Type token for a list of locations; created and discarded
            new TypeToken<List<? extends LocationInfo>>() {};
        }

        private LocationInfoCompanion() {
        }

        private Serializer<LocationInfo> getSerializer() {
            return serializerLazy.getValue();
        }

        /**
         * A null string gives null without touching the serializer; any other input is parsed by
         * the shared serializer.
         */
        public final LocationInfo fromJson(String str) {
            if (str != null) {
                return (LocationInfo) getSerializer().fromJson(str);
            }
            return null;
        }
    }

    public static final class LocationInfoHelper {
        /**
         * Under fast movement this returns the reported speed. Otherwise it divides the distance
         * by the elapsed whole seconds, with a minimum of 1. Example: 100 m between fixes 20000 ms
         * apart gives 5, while fixes 500 ms apart count as 1 second and give 100.
         */
        public static float distanceSpeedTo(LocationInfo locationInfo, LocationInfo locationInfo2) {
            Intrinsics.checkNotNullParameter(locationInfo2, "previousLocation");
            return locationInfo.isFastMovement() ? locationInfo.getSpeedInMetersPerSecond() : LocationReadableExtensionsKt.getDistance(locationInfo, locationInfo2) / Math.max(1L, Math.abs(locationInfo.getDate().getMillis() - locationInfo2.getDate().getMillis()) / 1000);
        }

        public static String getJsonString(LocationInfo locationInfo) {
            return LocationInfo.Companion.getSerializer().toJson(locationInfo);
        }

        public static String toGeoString(LocationInfo locationInfo, int decimals) {
            // Passes decimals straight through as the GeoHash precision argument.
            return new com.fonfon.kgeohash.GeoHash(locationInfo.getLatitude(), locationInfo.getLongitude(), decimals).toString();
        }

        public static boolean isRecent(LocationInfo locationInfo) {
            // Recent means an elapsed time below 120000 ms, which is two minutes; exactly two
            // minutes is not recent.
            return locationInfo.getElapsedTimeInMillis() < (60 * 2) * 1000;
        }
    }

    WeplanDate getDate();

    default String toJsonString() {
        return LocationInfoHelper.getJsonString(this);
    }

    String getProvider();

    float getSpeedInMetersPerSecond();

    float getBearing();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    float getVerticalAccuracy();

    double getAltitude();

    long getElapsedTimeInMillis();

    float getSpeedAccuracy();

    boolean isFromGps();

    boolean isMock();

    default float distanceSpeedTo(LocationInfo n) {
        return LocationInfoHelper.distanceSpeedTo(this, n);
    }

    boolean isComplete();

    default String toGeoString(int decimals) {
        return LocationInfoHelper.toGeoString(this, decimals);
    }

    boolean isFastMovement();

    boolean isRecent();

    boolean hasAccuracy();

    /**
     * Valid means recent, by the helper's elapsed-time check.
     */
    default boolean isValid() {
        return LocationInfoHelper.isRecent(this);
    }
}
