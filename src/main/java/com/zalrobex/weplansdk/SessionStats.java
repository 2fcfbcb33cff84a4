/*
 * Summarises byte counts across snapshots and converts them to and from JSON. One Gson serves both
 * directions; it is built lazily once and keeps only @Expose fields. That Gson hands every
 * SessionStats type to ByteStatsJsonAdapter, and toJsonString reaches it through
 * SessionStatsUtils.
 */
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

    default String toJsonString() {
        return SessionStatsUtils.toJson(this);
    }

    public static final class SessionStatsUtils {

        public static String toJson(SessionStats stats) {
            // Passing SessionStats.class as the type makes Gson look up the adapter for the
            // interface. Any implementation is therefore written by ByteStatsJsonAdapter, whatever
            // its runtime class.
            String json = SessionStatsSerializer.access$getSerializer(Companion).toJson(stats, SessionStats.class);
            // Throws if Gson returns null, so the result of this method is never null.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "serializer.toJson(this, \u2026SessionStats::class.java)");
            return json;
        }
    }

    public static final class SessionStatsSerializer {
        static final SessionStatsSerializer INSTANCE = new SessionStatsSerializer();

        private static final kotlin.Lazy serializerLazy = kotlin.LazyKt.lazy(SerializerProvider.INSTANCE);

        static final class SerializerProvider extends kotlin.jvm.internal.Lambda<com.google.gson.Gson> implements kotlin.jvm.functions.Function0<com.google.gson.Gson> {
            public static final SerializerProvider INSTANCE = new SerializerProvider();

            SerializerProvider() {
                super(0);
            }

            @Override
            public final com.google.gson.Gson invoke() {
                com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                gsonBuilder.registerTypeHierarchyAdapter(SessionStats.class, new ByteStatsJsonAdapter());
                return gsonBuilder.create();
            }
        }

        private SessionStatsSerializer() {
        }

        private final com.google.gson.Gson getSerializer() {
            return (com.google.gson.Gson) serializerLazy.getValue();
        }

        public final SessionStats fromJson(String str) {
            // A null string yields null without calling Gson.
            if (str != null) {
                return (SessionStats) getSerializer().fromJson(str, SessionStats.class);
            }
            return null;
        }

        public static final com.google.gson.Gson access$getSerializer(SessionStatsSerializer sessionStatsSerializer) {
            return sessionStatsSerializer.getSerializer();
        }
    }
}
