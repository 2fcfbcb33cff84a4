/*
 * Provides default configuration pieces for SyncConfigSource implementations as static helpers.
 * These are the fixed storage limits of StorageLimits.DefaultLimits and no aggregation through
 * AggregationPolicy.NoAggregation.
 */
package com.zalrobex.weplansdk;

import kotlin.NotImplementedError;

public interface SyncConfigSource extends SnapshotRepository2<AppUsageSnapshot, Tagged>, SyncDateHolder {
   final class SyncConfigDefaults {
      public static StorageLimits defaultConfig(SyncConfigSource source) {
         // Each call returns the same shared limits instance.
         return StorageLimits.DefaultLimits.instance;
      }

      public static AppUsageResolver<AppUsageSnapshot, Tagged> defaultRepository(SyncConfigSource source) {
         throw new NotImplementedError();
      }

      public static AggregationPolicy defaultPolicy(SyncConfigSource source) {
         return AggregationPolicy.NoAggregation.instance;
      }
   }
}
