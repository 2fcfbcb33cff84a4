package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

public final class RelationLinePlanSerializer implements c.d.c.s<TimedDuration> {

    public static final Companion Companion = new Companion(null);
    /**
     * One shared instance for all serializer instances, fetched through Companion.getGson.
     */
    private static final g.e_2 gsonHolder = g.f_2.a(LocationGsonProvider.INSTANCE);

    /**
     * This builder registers LocationSerializer for LocationInfo, which both location fields below
     * use.
     */
    static final class LocationGsonProvider extends g.y.d.j_2 implements g.y.c.a<c.d.c.f_2> {
        public static final LocationGsonProvider INSTANCE = new LocationGsonProvider();

        LocationGsonProvider() {
            super(0);
        }

        @Override
        public final c.d.c.f_2 invoke() {
            c.d.c.g_2 gsonBuilder = new c.d.c.g_2();
            gsonBuilder.d();
            gsonBuilder.f(LocationInfo.class, new LocationSerializer());
            return gsonBuilder.b();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(g.y.d.g_2 marker) {
            this();
        }

        private final c.d.c.f_2 getGson() {
            g.e_2 holder = getGsonHolder();
            Companion unused = RelationLinePlanSerializer.Companion;
            return (c.d.c.f_2) holder.getValue();
        }

        private final g.e_2 getGsonHolder() {
            return RelationLinePlanSerializer.gsonHolder;
        }

        public static final c.d.c.f_2 access$getGson(Companion companion) {
            return companion.getGson();
        }
    }

    @Override
    public c.d.c.l_2 serialize(TimedDuration timedDuration, Type type, c.d.c.r context) {
        c.d.c.o json = new c.d.c.o();
        if (timedDuration != null) {
            // The value written under this key is getSeconds of the duration.
            json.y("idRelationLinePlan", Integer.valueOf(timedDuration.getSeconds()));
            json.z("mobility", timedDuration.getMobility().getValue());
            json.z("mobilityTo", timedDuration.getMobilityTo().getValue());
            json.y("timestampStart", Long.valueOf(timedDuration.getStartDate().getMillis()));
            json.y("timestampEnd", Long.valueOf(timedDuration.getEndDate().getMillis()));
            // Only the start date's timezone is written; the end timestamp is assumed to share it.
            json.z("timezone", timedDuration.getStartDate().getTimezone());
            LocationInfo locationStart = timedDuration.getLocationStart();
            // Location keys are left out entirely when absent, rather than written as null.
            if (locationStart != null) {
                json.w("locationStart", Companion.access$getGson(Companion).z(locationStart, LocationInfo.class));
            }
            LocationInfo locationEnd = timedDuration.getLocationEnd();
            if (locationEnd != null) {
                json.w("locationEnd", Companion.access$getGson(Companion).z(locationEnd, LocationInfo.class));
            }
        }
        return json;
    }
}
