/*
 * Snapshot repository of connection events keyed to line plans. Its helpers supply the defaults:
 * no aggregation, default storage limits and the phone-call usage resolver.
 */
package com.zalrobex.weplansdk;

public interface CellSource extends SnapshotRepository2<ConnectionEvent, RelationLinePlan> {

    public static final class CellSourceHelper {
        /**
         * Each helper ignores its argument and returns the same shared instance.
         */
        public static AggregationPolicy getCellEventRepository(CellSource cellSource) {
            return AggregationPolicy.NoAggregation.INSTANCE;
        }

        public static StorageLimits getCellEventSource(CellSource cellSource) {
            return StorageLimits.DefaultLimits.INSTANCE;
        }

        public static AppUsageResolver<ConnectionEvent, RelationLinePlan> getCellEventCollector(CellSource cellSource) {
            return AppUsageResolver.PhoneCall.INSTANCE;
        }
    }
}
