/*
 * Builds Gson instances that serialize only @Expose fields by reflection, plus custom adapters
 * looked up per class in RepositoryRegistry. createGson$default supplies an empty class list when
 * the caller leaves it out, and createSerializer wraps a class in a GsonSerializer. The fields
 * instance, INSTANCE and Companion all point at one shared object.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GsonProvider {
    public static final GsonProvider instance = new GsonProvider();
    public static final GsonProvider INSTANCE = instance;
    public static final GsonProvider Companion = instance;

    private GsonProvider() {
    }

    /**
     * Bit 1 of mask marks the list as omitted and swaps in an empty list, which gives a Gson with
     * no custom adapters.
     */
    public static Gson createGson$default(GsonProvider gsonProvider, List list, int mask, Object marker) {
        if ((mask & 1) != 0) {
            list = CollectionsKt.emptyList();
        }
        return gsonProvider.createGson(list);
    }

    public final Gson createGson(List<? extends Class<?>> clazzList) {
        Intrinsics.checkNotNullParameter(clazzList, "clazzList");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        for (Class cls : clazzList) {
            // Classes without a registry entry are skipped, so they fall back to @Expose-only
            // reflection.
            JsonSerializerDeserializer repository = RepositoryRegistry.INSTANCE.getRepository(cls);
            if (repository != null) {
                Logger.Log.info("Registering serializer for: " + cls.getSimpleName());
                // A hierarchy adapter also covers subclasses and implementations of cls, not just
                // the exact class.
                gsonBuilder.registerTypeHierarchyAdapter(cls, repository);
            }
        }
        Gson jsonMapper = gsonBuilder.create();
        Intrinsics.checkNotNullExpressionValue(jsonMapper, "GsonBuilder().excludeFie…\n        }\n    }.create()");
        return jsonMapper;
    }

    public final <T> Serializer<T> createSerializer(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return new GsonSerializer<>(clazz);
    }
}
