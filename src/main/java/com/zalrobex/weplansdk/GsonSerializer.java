/*
 * Converts values of one class, and lists of them, to and from JSON through a Gson instance built
 * on first use. The builder keeps only fields marked with Expose. When RepositoryRegistry holds an
 * adapter for the class, the builder registers it for the class and its subclasses. Single-item
 * reads let Gson errors propagate, while list reads log the failure and fall back to an empty
 * list.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public final class GsonSerializer<T> implements Serializer<T> {

    private final class GsonInitializer extends kotlin.jvm.internal.Lambda<com.google.gson.Gson> implements kotlin.jvm.functions.Function0<com.google.gson.Gson> {

        GsonInitializer() {
            super(0);
        }

        @Override
        public final com.google.gson.Gson invoke() {
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

            // A field without an Expose annotation is skipped in both directions unless the
            // registered adapter handles it.
            builder.excludeFieldsWithoutExposeAnnotation();
            final JsonSerializerDeserializer repository
                    = RepositoryRegistry.INSTANCE.getRepository(GsonSerializer.getClazz(GsonSerializer.this));
            if (repository != null) {
                builder.registerTypeHierarchyAdapter(GsonSerializer.getClazz(GsonSerializer.this), repository);
            }

            return builder.create();
        }
    }

    private final com.google.gson.Gson getGson() {
        return (com.google.gson.Gson) gsonLazy.getValue();
    }

    /**
     * Built by GsonInitializer on the first getGson call; kotlin lazy defaults to synchronized
     * mode, so concurrent first calls share one Gson.
     */
    private final kotlin.Lazy gsonLazy;
    private final Class<T> clazz;

    public GsonSerializer(Class<T> clazz) {
        this.clazz = clazz;
        this.gsonLazy = kotlin.LazyKt.lazy(new GsonInitializer());
    }

    @Override
    public T deserialize(String json) {
        final com.google.gson.Gson gson = getGson();
        return (T) gson.fromJson(json, this.clazz);
    }

    @Override
    public String serialize(T data) {
        return getGson().toJson(data, this.clazz);
    }

    @Override
    public String serialize(List<? extends T> list, com.google.gson.reflect.TypeToken<List<T>> typeToken) {
        return getGson().toJson(list, typeToken.getType());
    }

    @Override
    public List<T> deserialize(String json, com.google.gson.reflect.TypeToken<List<T>> typeToken) {
        List list;
        try {
            Object result = getGson().fromJson(json, typeToken.getType());
            list = (List) result;
        } catch (Exception e) {
            Logger.Log.error(e, "Error deserializing " + typeToken.getType());
            list = new ArrayList();
        }

        return list;
    }

    public static Class getClazz(GsonSerializer serializer) {
        return serializer.clazz;
    }
}
