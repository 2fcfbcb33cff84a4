/*
 * Deferred creation of a Retrofit GsonConverterFactory around the Gson passed in, so JSON bodies
 * use that instance's settings. AuthRemoteDataSource wraps it in a Lazy so it is built once.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.converter.gson.GsonConverterFactory;

final class GsonConverterFactoryProvider extends Lambda<GsonConverterFactory> implements Function0<GsonConverterFactory> {
    final Gson $gson;

    GsonConverterFactoryProvider(Gson gson) {
        super(0);
        this.$gson = gson;
    }

    @Override
    public final GsonConverterFactory invoke() {
        return GsonConverterFactory.create(this.$gson);
    }
}
