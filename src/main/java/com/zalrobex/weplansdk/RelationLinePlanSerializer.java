/*
 * Gson JsonSerializer that writes a TimedDuration as a flat JSON object of numbers, mobility
 * codes, start and end timestamps and a timezone. Start and end locations, when present, are
 * nested as JSON trees. A separate Gson instance produces those trees; it is built lazily once and
 * reached through the Companion accessors.
 */
package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

public final class RelationLinePlanSerializer implements com.google.gson.JsonSerializer<TimedDuration> {

    public static final Companion Companion = new Companion(null);
    private static final kotlin.Lazy gsonHolder = kotlin.LazyKt.lazy(LocationGsonProvider.INSTANCE);

    static final class LocationGsonProvider extends kotlin.jvm.internal.Lambda<com.google.gson.Gson> implements kotlin.jvm.functions.Function0<com.google.gson.Gson> {
        public static final LocationGsonProvider INSTANCE = new LocationGsonProvider();

        LocationGsonProvider() {
            super(0);
        }

        @Override
        public final com.google.gson.Gson invoke() {
            com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
            // Only fields marked with @Expose are written, and LocationInfo and its subtypes go
            // through LocationSerializer.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeHierarchyAdapter(LocationInfo.class, new LocationSerializer());
            return gsonBuilder.create();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private final com.google.gson.Gson getGson() {
            kotlin.Lazy holder = getGsonHolder();
            Companion unused = RelationLinePlanSerializer.Companion;
            return (com.google.gson.Gson) holder.getValue();
        }

        private final kotlin.Lazy getGsonHolder() {
            return RelationLinePlanSerializer.gsonHolder;
        }

        public static final com.google.gson.Gson access$getGson(Companion companion) {
            return companion.getGson();
        }
    }

    @Override
    public com.google.gson.JsonElement serialize(TimedDuration timedDuration, Type type, com.google.gson.JsonSerializationContext context) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // A null duration produces an empty object, not JSON null.
        if (timedDuration != null) {
            // The idRelationLinePlan key is filled from getSeconds.
            json.addProperty("idRelationLinePlan", Integer.valueOf(timedDuration.getSeconds()));
            json.addProperty("mobility", timedDuration.getStartMobility().getCode());
            json.addProperty("mobilityTo", timedDuration.getEndMobility().getCode());
            json.addProperty("timestampStart", Long.valueOf(timedDuration.getStartDate().getMillis()));
            json.addProperty("timestampEnd", Long.valueOf(timedDuration.getEndDate().getMillis()));
            // Only the start date's timezone is written, so an end date in another zone still
            // reports the start zone.
            json.addProperty("timezone", timedDuration.getStartDate().getTimezone());
            LocationInfo locationStart = timedDuration.getStartLocation();
            if (locationStart != null) {
                // Passing LocationInfo.class makes Gson pick the hierarchy adapter even for
                // subclasses. A null location omits its key, so the output has zero, one or both
                // location entries.
                json.add("locationStart", Companion.access$getGson(Companion).toJsonTree(locationStart, LocationInfo.class));
            }
            LocationInfo locationEnd = timedDuration.getEndLocation();
            if (locationEnd != null) {
                json.add("locationEnd", Companion.access$getGson(Companion).toJsonTree(locationEnd, LocationInfo.class));
            }
        }
        return json;
    }
}
