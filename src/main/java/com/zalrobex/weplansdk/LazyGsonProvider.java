/*
 * Zero-argument function building the Gson that DeviceSnapshotSerializer uses for app entries;
 * GsonProvider creates it from a one-element list holding AppUsageStats.class.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazyGsonProvider extends Lambda<Gson> implements Function0<Gson> {
  public static final LazyGsonProvider INSTANCE = new LazyGsonProvider();

  LazyGsonProvider() {
    super(0);
  }

  @Override
  public final Gson invoke() {
    return GsonProvider.instance.createGson(CollectionsKt.listOf(AppUsageStats.class));
  }
}
