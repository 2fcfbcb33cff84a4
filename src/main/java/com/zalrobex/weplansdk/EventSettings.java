/*
 * Defines the byte thresholds and per-session limits for events, with JSON conversion through one
 * shared Gson. PARSER is a singleton whose Gson is built lazily by GsonFactory on first use, so
 * both toJson and fromJson go through the same configured instance. DefaultEventSettings is the
 * built-in fallback.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;

public interface EventSettings {
   EventSettings.EventSettingsParser PARSER = EventSettings.EventSettingsParser.instance;

   long getMinTotaDownloadBytes();

   long getMinTotaUploadBytes();

   long getThresholdDownloadBytes();

   long getThresholdUploadBytes();

   int getMaxInvalidEventsPerSession();

   int getMaxSnapshotsPerSession();

   /**
    * isDefault returns false for any argument, so this method reports false even for
    * DefaultEventSettings.
    */
   default boolean isDefaultSetting() { return EventSettingsJson.isDefault(this); }

   default String toJsonString() { return EventSettingsJson.toJson(this); }

   final class EventSettingsJson {
      public static boolean isDefault(EventSettings settings) {
         return false;
      }

      public static String toJson(EventSettings settings) {
         // Passing EventSettings.class as the declared type makes Gson pick the type hierarchy
         // adapter registered for EventSettings, rather than reflecting on the concrete class.
         String json = EventSettings.EventSettingsParser.access$getGson(EventSettings.PARSER).toJson(settings, EventSettings.class);
         return json;
      }
   }

   final class EventSettingsParser {
      static final EventSettings.EventSettingsParser instance = new EventSettings.EventSettingsParser();
      /**
       * LazyKt.lazy without a mode argument is synchronized, so the Gson is built once even when
       * the first uses happen concurrently.
       */
      private static final Lazy gson$delegate = LazyKt.lazy(GsonFactory.instance);

      private EventSettingsParser() {
      }

      private final Gson getGson() {
         return (Gson) gson$delegate.getValue();
      }

      public static final Gson access$getGson(EventSettings.EventSettingsParser parser) {
         return parser.getGson();
      }

      public final EventSettings fromJson(String json) {
         // A null string returns null without reaching Gson. Any other input is parsed by the
         // shared Gson as an EventSettings.
         return json != null ? this.getGson().fromJson(json, EventSettings.class) : null;
      }
   }

   final class DefaultEventSettings implements EventSettings {
      public static final EventSettings.DefaultEventSettings instance = new EventSettings.DefaultEventSettings();

      @Override
      public boolean isDefaultSetting() {
         return EventSettings.EventSettingsJson.isDefault(this);
      }

      @Override
      public String toJsonString() {
         return EventSettings.EventSettingsJson.toJson(this);
      }

      @Override
      public long getMinTotaDownloadBytes() {
         return 0L;
      }

      @Override
      public long getMinTotaUploadBytes() {
         return 0L;
      }

      @Override
      public long getThresholdDownloadBytes() {
         // The download and upload thresholds are each 102400 bytes, while the minimum totals are
         // 0.
         return 102400L;
      }

      @Override
      public long getThresholdUploadBytes() {
         return 102400L;
      }

      @Override
      public int getMaxInvalidEventsPerSession() {
         return 5;
      }

      @Override
      public int getMaxSnapshotsPerSession() {
         // Integer.MAX_VALUE leaves the number of snapshots per session effectively unbounded,
         // whereas invalid events stop at 5.
         return Integer.MAX_VALUE;
      }

      private DefaultEventSettings() {
      }
   }
}
