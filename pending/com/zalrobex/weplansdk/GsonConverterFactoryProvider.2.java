package com.zalrobex.weplansdk;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the converter factory from the injected Gson, so the same serializers apply to request
 * and response bodies.
 */
final class GsonConverterFactoryProvider extends Lambda implements Function0<GsonConverterFactory> {
    final /* synthetic */ Gson $gson;

    GsonConverterFactoryProvider(Gson gson) {
        super(0);
        this.$gson = gson;
    }

    @Override
    public final GsonConverterFactory invoke() {
        return GsonConverterFactory.create(this.$gson);
    }
}
