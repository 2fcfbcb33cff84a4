package com.zalrobex.weplansdk;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the Gson that SessionStatsSerializer uses for its nested parts, set up with JsonEntity and
 * SdkStatus.
 */
final class SessionStatsGsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final SessionStatsGsonProvider INSTANCE = new SessionStatsGsonProvider();

    SessionStatsGsonProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return GsonProvider.INSTANCE.createGson(CollectionsKt.listOf(new Class<?>[]{JsonEntity.class, SdkStatus.class}));
    }
}
