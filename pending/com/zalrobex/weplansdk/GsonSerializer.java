package com.zalrobex.weplansdk;

import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public final class GsonSerializer<T> implements Serializer<T> {

    /**
     * If RepositoryRegistry has an adapter for clazz, it is registered for that class; otherwise
     * only the builder's own settings apply.
     */
    private final class GsonInitializer extends g.y.d.j_2 implements g.y.c.a<c.d.c.f_2> {

        GsonInitializer() {
            super(0);
        }

        @Override
        public final c.d.c.f_2 invoke() {
            c.d.c.g_2 builder = new c.d.c.g_2();

            builder.d();
            final JsonSerializerDeserializer repository
                    = RepositoryRegistry.INSTANCE.getRepository(GsonSerializer.getClazz(GsonSerializer.this));
            if (repository != null) {
                builder.f(GsonSerializer.getClazz(GsonSerializer.this), repository);
            }

            return builder.b();
        }
    }

    private final c.d.c.f_2 getGson() {
        return (c.d.c.f_2) gsonLazy.getValue();
    }

    private final g.e_2 gsonLazy;
    private final Class<T> clazz;

    /**
     * Each serializer gets its own instance built by GsonInitializer for its clazz.
     */
    public GsonSerializer(Class<T> clazz) {
        this.clazz = clazz;
        this.gsonLazy = g.f_2.a(new GsonInitializer());
    }

    @Override
    public T deserialize(String json) {
        final c.d.c.f_2 gson = getGson();
        return (T) gson.k(json, this.clazz);
    }

    @Override
    public String serialize(T data) {
        return getGson().u(data, this.clazz);
    }

    @Override
    public String serialize(List<? extends T> list, c.d.c.z.a<List<T>> typeToken) {
        return getGson().u(list, typeToken.getType());
    }

    /**
     * Any exception is logged and turns into an empty list, so malformed input and an empty array
     * look alike to callers.
     */
    @Override
    public List<T> deserialize(String json, c.d.c.z.a<List<T>> typeToken) {
        List list;
        try {
            Object result = getGson().l(json, typeToken.getType());
            list = (List) result;
        } catch (Exception e) {
            Logger.Log.error(e, "Error deserializing " + new TypeTokenHolder().getType());
            list = new ArrayList();
        }

        return list;
    }

    public static Class getClazz(GsonSerializer serializer) {
        return serializer.clazz;
    }
}
