/*
 * Supplies default answers for a telephony snapshot repository: daily aggregation for retention,
 * DefaultCollectionLimits for storage limits, the app cell traffic resolver as its store, and the
 * last update date and latest-granularity items from the shared snapshot helper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface StatsConfig extends SnapshotRepository2<TelephonySnapshot, CellIdentityInfo> {

    public static final class DefaultProviders {
        public static AggregationPolicy getRetention(StatsConfig statsConfig) {
            return AggregationPolicy.DailyAggregation.INSTANCE;
        }

        public static StorageLimits getLimits(StatsConfig statsConfig) {
            return DefaultCollectionLimits.INSTANCE;
        }

        public static AppUsageResolver<TelephonySnapshot, CellIdentityInfo> getStore(StatsConfig statsConfig) {
            return AppUsageResolver.AppCellTraffic.instance;
        }

        public static WeplanDate getLastDate(StatsConfig statsConfig) {
            return SnapshotRepository2.SnapshotRepositoryHelper.getLastUpdateDate(statsConfig);
        }

        public static List<CellIdentityInfo> getItems(StatsConfig statsConfig) {
            return SnapshotRepository2.SnapshotRepositoryHelper.getDataInLastGranularity(statsConfig);
        }
    }

    /**
     * Fixed limits returned by getLimits: the network time of 172800000 is exactly twice the wifi
     * time of 86400000, with a collection limit of 5 and an item limit of 1000. These differ from
     * StorageLimits.DefaultLimits, which returns 0 and 100 for the two counts.
     */
    public static final class DefaultCollectionLimits implements StorageLimits {
        public static final DefaultCollectionLimits INSTANCE = new DefaultCollectionLimits();

        DefaultCollectionLimits() {
        }

        @Override
        public long getTimeNetwork() {
            return 172800000L;
        }

        @Override
        public long getTimeWifi() {
            return 86400000L;
        }

        @Override
        public int getCollectionLimit() {
            return 5;
        }

        @Override
        public int getItemLimit() {
            return 1000;
        }
    }
}
