/*
 * Gson adapter for ping latency statistics, stored as a flat JSON object with the keys min, max,
 * avg and mDev. Serializing reads the four getters. Deserializing wraps the object in
 * StatsJsonData, which reads all four numbers eagerly in its constructor. For example,
 * {"min":1.0,"max":9.5,"avg":4.2,"mDev":2.1} comes back as the same four doubles.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public final class StatsJsonAdapter implements JsonSerializerDeserializer<PingTest.PingStats.PingLatencyInfo> {
   @Override
   public JsonElement serialize(PingTest.PingStats.PingLatencyInfo src, Type type, JsonSerializationContext context) {
      JsonObject jsonObject = new JsonObject();
      // Each value is written as a JSON number under a fixed key, which deserialize reads back.
      jsonObject.addProperty("min", src.getMin());
      jsonObject.addProperty("max", src.getMax());
      jsonObject.addProperty("avg", src.getAvg());
      jsonObject.addProperty("mDev", src.getMDev());
      return jsonObject;
   }

   @Override
   public PingTest.PingStats.PingLatencyInfo deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
      // The element must be a JSON object, because a primitive or an array fails the cast with
      // ClassCastException.
      return new StatsJsonAdapter.StatsJsonData((JsonObject) json);
   }

   /**
    * Holds the parsed values as fields, so the getters do no further JSON work.
    */
   private static final class StatsJsonData implements PingTest.PingStats.PingLatencyInfo {
      private final double avgValue;
      private final double mDevValue;
      private final double maxValue;
      private final double minValue;

      @Override
      public double getAvg() {
         return this.avgValue;
      }

      @Override
      public double getMDev() {
         return this.mDevValue;
      }

      @Override
      public double getMax() {
         return this.maxValue;
      }

      @Override
      public double getMin() {
         return this.minValue;
      }

      public StatsJsonData(JsonObject jsonObject) {
         // A missing key makes get return null, and the read then throws NullPointerException. A
         // non-numeric string makes getAsDouble throw NumberFormatException.
         JsonElement element = jsonObject.get("min");
         this.minValue = element.getAsDouble();
         element = jsonObject.get("max");
         this.maxValue = element.getAsDouble();
         element = jsonObject.get("avg");
         this.avgValue = element.getAsDouble();
         element = jsonObject.get("mDev");
         this.mDevValue = element.getAsDouble();
      }
   }
}
