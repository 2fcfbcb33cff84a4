/*
 * Builds the Gson used for the nested parts of an app usage record. Each call creates a new Gson.
 * That Gson serializes only fields marked with Expose, and it routes the data and time sub-records
 * to their custom serializers.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppUsageGsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final AppUsageGsonFactory instance = new AppUsageGsonFactory();

    AppUsageGsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.registerTypeAdapter(AppUsageRecord.UsageData.class, new AppUsageStatSerializer.AppDataSerializer());
        gsonBuilder.registerTypeAdapter(AppUsageRecord.UsageTimes.class, new AppUsageStatSerializer.AppUsageSerializer());
        return gsonBuilder.create();
    }
}
