/*
 * Builds the Gson used by EventSettings. Reflection serializes only fields marked with @Expose,
 * and EventSettings and all its subtypes are handled by EventSettingsSerializer. Each invoke
 * creates a new Gson, but EventSettings keeps a single instance through its lazy delegate.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
   public static final GsonFactory instance = new GsonFactory();

   @Override
   public final Gson invoke() {
      GsonBuilder builder = new GsonBuilder();
      builder.excludeFieldsWithoutExposeAnnotation();
      builder.registerTypeHierarchyAdapter(EventSettings.class, new EventSettingsSerializer());
      return builder.create();
   }

   GsonFactory() {
      super(0);
   }
}
