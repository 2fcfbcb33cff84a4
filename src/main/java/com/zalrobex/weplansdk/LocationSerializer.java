/*
 * Converts LocationInfo to and from a Gson JsonObject. serialize always writes latitude,
 * longitude, elapsedTime and timestamp, and writes each optional key only when its paired flag
 * method returns true. deserialize wraps the object in DeserializedLocation, which records which
 * optional keys were present and returns them through the same method pairs, so a round trip
 * through serialize and deserialize keeps both values and flags. Missing numeric keys become zero
 * and a missing provider becomes null.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.lang.reflect.Type;

public final class LocationSerializer implements JsonSerializerDeserializer<LocationInfo> {

    /**
     * Each JSON key pairs with a flag and a value getter: altitude with isFromGps and getAltitude,
     * speed with isFastMovement and getSpeedInMetersPerSecond, bearing with isComplete and
     * getVerticalAccuracy, bearingAccuracy with isRecent and getBearing, and verticalAccuracy with
     * isMock and getSpeedAccuracy.
     */
    private static final class DeserializedLocation implements LocationInfo {
        /**
         * Presence flags come from jsonObject.has and are independent of the value, so a key
         * present with value 0 still counts as present.
         */
        private final boolean hasAltitude;
        private final boolean hasSpeed;
        private final boolean hasAccuracy;
        private final boolean hasBearing;
        private final boolean hasBearingAccuracy;
        private final boolean hasVerticalAccuracy;
        private final double latitude;

        private final double longitude;

        private final double altitude;

        private final float speed;

        private final float accuracy;

        private final float bearing;

        private final float bearingAccuracy;

        private final float verticalAccuracy;

        private final long elapsedTime;

        private final String provider;

        private final WeplanDate date;

        public DeserializedLocation(com.google.gson.JsonObject jsonObject) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            // A missing key makes get return Java null, so the default 0 applies. A key present
            // with a JSON null yields a JsonNull instead, and its getAsDouble throws
            // UnsupportedOperationException rather than defaulting.
            com.google.gson.JsonElement latitudeElement = jsonObject.get("latitude");
            this.latitude = latitudeElement != null ? latitudeElement.getAsDouble() : 0.0d;
            com.google.gson.JsonElement longitudeElement = jsonObject.get("longitude");
            this.longitude = longitudeElement != null ? longitudeElement.getAsDouble() : 0.0d;
            this.hasAltitude = jsonObject.has("altitude");
            com.google.gson.JsonElement altitudeElement = jsonObject.get("altitude");
            this.altitude = altitudeElement != null ? altitudeElement.getAsDouble() : 0.0d;
            this.hasSpeed = jsonObject.has("speed");
            com.google.gson.JsonElement speedElement = jsonObject.get("speed");
            this.speed = speedElement != null ? speedElement.getAsFloat() : 0.0f;
            this.hasAccuracy = jsonObject.has("accuracy");
            com.google.gson.JsonElement accuracyElement = jsonObject.get("accuracy");
            this.accuracy = accuracyElement != null ? accuracyElement.getAsFloat() : 0.0f;
            com.google.gson.JsonElement elapsedTimeElement = jsonObject.get("elapsedTime");
            this.elapsedTime = elapsedTimeElement != null ? elapsedTimeElement.getAsLong() : 0L;
            com.google.gson.JsonElement timestampElement = jsonObject.get("timestamp");
            // An absent timestamp gives a WeplanDate built from 0 rather than a null date.
            this.date = new WeplanDate(Long.valueOf(timestampElement != null ? timestampElement.getAsLong() : 0L));
            com.google.gson.JsonElement providerElement = jsonObject.get("provider");
            // Provider is the only field left null when its key is absent, and serialize also
            // skips it when null, so its absence survives a round trip.
            this.provider = providerElement != null ? providerElement.getAsString() : null;
            com.google.gson.JsonElement bearingElement = jsonObject.get("bearing");
            this.bearing = bearingElement != null ? bearingElement.getAsFloat() : 0.0f;
            this.hasBearing = jsonObject.has("bearing");
            this.hasBearingAccuracy = jsonObject.has("bearingAccuracy");
            com.google.gson.JsonElement bearingAccuracyElement = jsonObject.get("bearingAccuracy");
            this.bearingAccuracy = bearingAccuracyElement != null ? bearingAccuracyElement.getAsFloat() : 0.0f;
            this.hasVerticalAccuracy = jsonObject.has("verticalAccuracy");
            com.google.gson.JsonElement verticalAccuracyElement = jsonObject.get("verticalAccuracy");
            this.verticalAccuracy = verticalAccuracyElement != null ? verticalAccuracyElement.getAsFloat() : 0.0f;
        }

        @Override
        public double getAltitude() {
            return this.altitude;
        }

        @Override
        public float getAccuracy() {
            return this.accuracy;
        }

        /**
         * Returns the value read from the verticalAccuracy key; serialize writes that key from
         * this getter when isMock is true.
         */
        @Override
        public float getSpeedAccuracy() {
            return this.verticalAccuracy;
        }

        /**
         * Returns the value of the bearingAccuracy key, which serialize writes from getBearing.
         */
        @Override
        public float getBearing() {
            return this.bearingAccuracy;
        }

        /**
         * Returns the value of the bearing key, which serialize writes from this getter when
         * isComplete is true.
         */
        @Override
        public float getVerticalAccuracy() {
            return this.bearing;
        }

        @Override
        public WeplanDate getDate() {
            return this.date;
        }

        @Override
        public long getElapsedTimeInMillis() {
            return this.elapsedTime;
        }

        @Override
        public double getLatitude() {
            return this.latitude;
        }

        @Override
        public double getLongitude() {
            return this.longitude;
        }

        @Override
        public String getProvider() {
            return this.provider;
        }

        @Override
        public float getSpeedInMetersPerSecond() {
            return this.speed;
        }

        @Override
        public boolean hasAccuracy() {
            return this.hasAccuracy;
        }

        /**
         * These five flags report only whether their paired key was present in the JSON. For
         * example, {"latitude":1,"longitude":2,"speed":3} gives isFastMovement true and the other
         * four false.
         */
        @Override
        public boolean isComplete() {
            return this.hasBearing;
        }

        @Override
        public boolean isFastMovement() {
            return this.hasSpeed;
        }

        @Override
        public boolean isFromGps() {
            return this.hasAltitude;
        }

        @Override
        public boolean isMock() {
            return this.hasVerticalAccuracy;
        }

        @Override
        public boolean isRecent() {
            return this.hasBearingAccuracy;
        }

        /**
         * Computed by LocationInfoHelper.isRecent on this object, not from the hasBearingAccuracy
         * flag that isRecent() returns.
         */
        @Override
        public boolean isValid() {
            return LocationInfo.LocationInfoHelper.isRecent(this);
        }

        @Override
        public float distanceSpeedTo(LocationInfo locationInfo) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationInfo, "previousLocation");
            return LocationInfo.LocationInfoHelper.distanceSpeedTo(this, locationInfo);
        }

        @Override
        public String toGeoString(int decimals) {
            return LocationInfo.LocationInfoHelper.toGeoString(this, decimals);
        }

        @Override
        public String toJsonString() {
            return LocationInfo.LocationInfoHelper.getJsonString(this);
        }
    }

    @Override
    public com.google.gson.JsonElement serialize(LocationInfo locationInfo, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
        // Stays null when locationInfo is null, so Gson receives a Java null rather than a
        // JsonNull or an empty object. typeOfSrc and context are checked but not used.
        com.google.gson.JsonObject jsonObject = null;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        if (locationInfo != null) {
            jsonObject = new com.google.gson.JsonObject();
            jsonObject.addProperty("latitude", Double.valueOf(locationInfo.getLatitude()));
            jsonObject.addProperty("longitude", Double.valueOf(locationInfo.getLongitude()));
            jsonObject.addProperty("elapsedTime", Long.valueOf(locationInfo.getElapsedTimeInMillis()));
            // getDate must be non-null here. Its getMillis value is the number that
            // DeserializedLocation later passes back into a WeplanDate.
            jsonObject.addProperty("timestamp", Long.valueOf(locationInfo.getDate().getMillis()));
            // Worked example: a location with isFromGps false and hasAccuracy true gets no
            // altitude key but does get accuracy, and reading it back gives isFromGps false and
            // getAltitude 0.
            if (locationInfo.isFromGps()) {
                jsonObject.addProperty("altitude", Double.valueOf(locationInfo.getAltitude()));
            }
            if (locationInfo.isFastMovement()) {
                jsonObject.addProperty("speed", Float.valueOf(locationInfo.getSpeedInMetersPerSecond()));
            }
            if (locationInfo.hasAccuracy()) {
                jsonObject.addProperty("accuracy", Float.valueOf(locationInfo.getAccuracy()));
            }
            String provider = locationInfo.getProvider();
            if (provider != null) {
                jsonObject.addProperty("provider", provider);
            }
            if (locationInfo.isComplete()) {
                jsonObject.addProperty("bearing", Float.valueOf(locationInfo.getVerticalAccuracy()));
            }
            if (locationInfo.isRecent()) {
                jsonObject.addProperty("bearingAccuracy", Float.valueOf(locationInfo.getBearing()));
            }
            if (locationInfo.isMock()) {
                jsonObject.addProperty("verticalAccuracy", Float.valueOf(locationInfo.getSpeedAccuracy()));
            }
        }
        return jsonObject;
    }

    /**
     * Any element that is not a com.google.gson.JsonObject fails the cast with ClassCastException.
     */
    @Override
    public LocationInfo deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Each call builds a new DeserializedLocation, and context is not used for nested
        // elements.
        return new DeserializedLocation((com.google.gson.JsonObject) json);
    }
}
