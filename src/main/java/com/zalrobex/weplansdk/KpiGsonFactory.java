/*
 * Builds a GsonBuilder that serializes only @Expose fields and uses one custom serializer per
 * DataCollectorType, each obtained from a DataSourceProvider. The default provider is
 * KpiSerializerRegistry.INSTANCE. Callers get the builder back, so they can add settings before
 * calling create.
 */
package com.zalrobex.weplansdk;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KpiGsonFactory {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * When bit 1 of the mask is set, the provider argument was omitted and the shared registry
         * is used instead.
         */
        public static /* synthetic */ GsonBuilder createGson$default(Companion companion, DataSourceProvider kpiSerializerProvider, int i, Object obj) {
            if ((i & 1) != 0) {
                kpiSerializerProvider = KpiSerializerRegistry.INSTANCE;
            }
            return companion.createGson(kpiSerializerProvider);
        }

        public final GsonBuilder createGson(DataSourceProvider kpiSerializerProvider) {
            Intrinsics.checkNotNullParameter(kpiSerializerProvider, "kpiSerializerProvider");
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Fields without @Expose are skipped in both serialization and deserialization by the
            // resulting Gson.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            DataCollectorType[] dataCollectorTypes = DataCollectorType.values();
            // Serializers are collected first, one per enum constant in declaration order, and
            // then registered in a second pass.
            ArrayList<DataSerializer> dataSerializers = new ArrayList<>(dataCollectorTypes.length);
            // One serializer per collector type, each registered for its own data class and the
            // classes that implement it (the stored KPI entities).
            for (DataCollectorType dataCollectorType : dataCollectorTypes) {
                dataSerializers.add(kpiSerializerProvider.createDataSource(dataCollectorType.getDescriptor()));
            }
            for (DataSerializer dataSerializer : dataSerializers) {
                gsonBuilder.registerTypeHierarchyAdapter(dataSerializer.getDataClass(), dataSerializer.getSerializer());
            }
            Intrinsics.checkNotNullExpressionValue(gsonBuilder, "GsonBuilder().excludeFie\u2026)\n            }\n        }");
            return gsonBuilder;
        }
    }
}
