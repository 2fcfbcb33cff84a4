package com.zalrobex.weplansdk;

public interface SessionStats {
    SessionStatsSerializer Companion = SessionStatsSerializer.INSTANCE;

    long getMaxBytes();

    long getMinBytes();

    double getAverageBytes();

    double getMedianBytes();

    long getSumBytes();

    double getStandardDeviationBytes();

    int getSnapshotCount();

    String toJsonString();

    public static final class SessionStatsUtils {

        public static String toJson(SessionStats stats) {
            // Serialization goes through the adapter registered for SessionStats, not through
            // field reflection.
            String json = SessionStatsSerializer.access$getSerializer(Companion).u(stats, SessionStats.class);
            g.y.d.i_2.d(json, "serializer.toJson(this, \u2026SessionStats::class.java)");
            return json;
        }
    }

    public static final class SessionStatsSerializer {
        static final SessionStatsSerializer INSTANCE = new SessionStatsSerializer();

        /**
         * One shared instance is configured with ByteStatsJsonAdapter for SessionStats, in both
         * directions.
         */
        private static final g.e_2 serializerLazy = g.f_2.a(SerializerProvider.INSTANCE);

        static final class SerializerProvider extends g.y.d.j_2 implements g.y.c.a<c.d.c.f_2> {
            public static final SerializerProvider INSTANCE = new SerializerProvider();

            SerializerProvider() {
                super(0);
            }

            @Override
            public final c.d.c.f_2 invoke() {
                c.d.c.g_2 gsonBuilder = new c.d.c.g_2();
                gsonBuilder.d();
                gsonBuilder.f(SessionStats.class, new ByteStatsJsonAdapter());
                return gsonBuilder.b();
            }
        }

        private SessionStatsSerializer() {
        }

        private final c.d.c.f_2 getSerializer() {
            return (c.d.c.f_2) serializerLazy.getValue();
        }

        /**
         * Null input gives null. Otherwise parsing uses the same adapter as toJson.
         */
        public final SessionStats fromJson(String str) {
            if (str != null) {
                return (SessionStats) getSerializer().k(str, SessionStats.class);
            }
            return null;
        }

        public static final c.d.c.f_2 access$getSerializer(SessionStatsSerializer sessionStatsSerializer) {
            return sessionStatsSerializer.getSerializer();
        }
    }
}
