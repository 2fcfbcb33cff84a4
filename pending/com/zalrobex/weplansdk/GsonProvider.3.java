package com.zalrobex.weplansdk;

import com.zalrobex.utils.logger.Logger;

import java.util.List;

public final class GsonProvider {
    public static final GsonProvider instance = new GsonProvider();

    private GsonProvider() {
    }

    /**
     * Bit 0 of mask means the list was omitted, and an empty one is used. The marker argument is
     * not read.
     */
    public static c.d.c.f_2 createGson$default(GsonProvider gsonProvider, List list, int mask, Object marker) {
        if ((mask & 1) != 0) {
            list = g.t.h_2.e();
        }
        return gsonProvider.createGson(list);
    }

    public final c.d.c.f_2 createGson(List<? extends Class<?>> clazzList) {
        g.y.d.i_2.e(clazzList, "clazzList");
        c.d.c.g_2 gsonBuilder = new c.d.c.g_2();
        gsonBuilder.d();
        // Classes with no registered adapter are skipped silently, so the result can hold fewer
        // adapters than the list has classes.
        for (Class cls : clazzList) {
            JsonTypeAdapter repository = RepositoryRegistry.INSTANCE.getRepository(cls);
            if (repository != null) {
                Logger.Log.info("Registering serializer for: " + cls.getSimpleName());
                gsonBuilder.f(cls, repository);
            }
        }
        c.d.c.f_2 jsonMapper = gsonBuilder.b();
        g.y.d.i_2.d(jsonMapper, "GsonBuilder().excludeFie…\n        }\n    }.create()");
        return jsonMapper;
    }

    public final <T> Serializer<T> createSerializer(Class<T> clazz) {
        g.y.d.i_2.e(clazz, "clazz");
        return new GsonSerializer<>(clazz);
    }
}
