/*
 * Queries Android's NetworkStatsManager for wifi and mobile traffic over a given interval and
 * returns the result as lists of NetworkUsage. Each public getter chooses summary or detail mode
 * and a transport type, passes the interval bounds in milliseconds, then drains the returned
 * cursor into wrapper objects. Mobile queries are scoped by the label from the LabelProvider,
 * while wifi queries pass no subscriber id. Any exception from the system query is logged and
 * becomes an empty list, so callers see an error the same way as a period with no traffic.
 */
package com.zalrobex.weplansdk;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanInterval;
import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Data source for device network usage stats
 */
public final class NetworkStatsDataSource implements SdkSnapshot {

    /**
     * Raw Lazy: the system service is fetched from the Context on the first query, not in the
     * constructor.
     */
    private final Lazy networkStatsManager;
    private final LabelProvider subscriberIdDataSource;

    public NetworkStatsDataSource(Context context, LabelProvider subscriberIdDataSource) {
        this.subscriberIdDataSource = subscriberIdDataSource;
        this.networkStatsManager = LazyKt.lazy(new NetworkStatsManagerProvider(context));
    }

    /**
     * When useSummary is true this calls querySummary, and when false it calls queryDetails; both
     * receive the interval's start and end millis. Any Exception is logged and null is returned,
     * including one thrown while the Lazy first creates the manager, because that lookup runs
     * inside the try.
     */
    private NetworkStats queryNetworkStats(boolean useSummary, int transportNetworkType, String subscriberId, WeplanInterval interval) {
        try {
            return useSummary
                    ? getNetworkStatsManager().querySummary(transportNetworkType, subscriberId, interval.getStartMillis(),
                    interval.getEndMillis())
                    :getNetworkStatsManager().queryDetails(transportNetworkType, subscriberId, interval.getStartMillis(),
                    interval.getEndMillis());
        }catch (Exception e) {
            Logger.Log.error(e, "Error recovering network stats using NetworkStatsManager");
            return null;
        }
    }

    private NetworkStatsManager getNetworkStatsManager() {
        // The cast is needed because the field is a raw Lazy.
        return (NetworkStatsManager) networkStatsManager.getValue();
    }

    /**
     * Reads the cursor to its end and then closes it, so each cursor can be read only once.
     */
    private List<NetworkUsage> toBuckets(NetworkStats networkStats) {
        List<NetworkUsage> bucketList = new ArrayList<>();
        try {
        while (networkStats.hasNextBucket()) {
            // A fresh Bucket is needed on each pass. getNextBucket fills the object passed in, and
            // NetworkStatBucket keeps that reference, so reusing one Bucket would make every list
            // entry show the last bucket's values.
            NetworkStats.Bucket statBucket = new NetworkStats.Bucket();
            networkStats.getNextBucket(statBucket);
            bucketList.add(new NetworkStatBucket(statBucket));
        }
        } finally {
            // Closing in finally releases the cursor even when reading a bucket throws. Such an
            // exception still propagates, and the public getters do not catch it.
            networkStats.close();
        }
        return bucketList;
    }

    @Override
    public List<NetworkUsage> getWifiSummary(WeplanInterval last24hs) {
        // Wifi summary query, passed a null subscriber id.
        NetworkStats networkStats = queryNetworkStats(true, ConnectivityManager.TYPE_WIFI, null, last24hs);
        return networkStats != null ? toBuckets(networkStats) : Collections.emptyList();
    }

    @Override
    public List<NetworkUsage> getMobileDetails(WeplanInterval lastInterval) {
        // Mobile detail query. The subscriber label is read from the LabelProvider on each call.
        NetworkStats networkStats = queryNetworkStats(false, ConnectivityManager.TYPE_MOBILE, subscriberIdDataSource.getLabel(), lastInterval);
        return networkStats != null ? toBuckets(networkStats) : Collections.emptyList();
    }

    @Override
    public List<NetworkUsage> getWifiDetails(WeplanInterval lastInterval) {
        NetworkStats networkStats = queryNetworkStats(false, ConnectivityManager.TYPE_WIFI, null, lastInterval);
        return networkStats != null ? toBuckets(networkStats) : Collections.emptyList();
    }

    @Override
    public List<NetworkUsage> getMobileSummary(WeplanInterval last24hs) {
        NetworkStats networkStats = queryNetworkStats(true, ConnectivityManager.TYPE_MOBILE, subscriberIdDataSource.getLabel(), last24hs);
        return networkStats != null ? toBuckets(networkStats) : Collections.emptyList();
    }

    /**
     * Adapter that reads each value from the stored Bucket on demand. Start and end dates are
     * built as new WeplanDate objects on every call.
     */
    private static final class NetworkStatBucket implements NetworkUsage {
        private final NetworkStats.Bucket bucket;

        public NetworkStatBucket(NetworkStats.Bucket bucket) {
            this.bucket = bucket;
        }

        @Override
        public long getRxPackets() {
            return bucket.getRxPackets();
        }

        @Override
        public long getTxPackets() {
            return bucket.getTxPackets();
        }

        @Override
        public WeplanDate getEndDate() {
            return new WeplanDate(bucket.getEndTimeStamp());
        }

        @Override
        public long getBytesIn() {
            return bucket.getRxBytes();
        }

        @Override
        public long getBytesOut() {
            return bucket.getTxBytes();
        }

        @Override
        public int getUid() {
            return bucket.getUid();
        }

        @Override
        public WeplanDate getStartDate() {
            return new WeplanDate(bucket.getStartTimeStamp());
        }

        @Override
        public Boolean getRoaming() {
            // Returns null when the platform check fails or the bucket reports anything other than
            // ROAMING_NO or ROAMING_YES, for example ROAMING_ALL.
            if (AndroidVersion.isBucketRoamingAvailable()) {
                switch (bucket.getRoaming()) {
                    case NetworkStats.Bucket.ROAMING_NO:
                        return false;
                    case NetworkStats.Bucket.ROAMING_YES:
                        return true;
                    default:
                        break;
                }
            }
            return null;
        }

        @Override
        public AppUsageRecord.UsageData.ForegroundState getState() {
            // STATE_DEFAULT and STATE_FOREGROUND map directly. Any other value, for example
            // STATE_ALL, becomes Unknown.
            switch (bucket.getState()) {
                case NetworkStats.Bucket.STATE_DEFAULT:
                    return AppUsageRecord.UsageData.ForegroundState.Default;
                case NetworkStats.Bucket.STATE_FOREGROUND:
                    return AppUsageRecord.UsageData.ForegroundState.Foreground;
                default:
                    return AppUsageRecord.UsageData.ForegroundState.Unknown;
            }
        }

        @Override
        public Boolean getMetered() {
            // Follows the same null rules as getRoaming, so METERED_ALL or a failed platform check
            // yields null.
            if (AndroidVersion.isBucketMeteredAvailable()) {
                switch (bucket.getMetered()) {
                    case NetworkStats.Bucket.METERED_NO:
                        return false;
                    case NetworkStats.Bucket.METERED_YES:
                        return true;
                    default:
                        break;
                }
            }
            return null;
        }
    }

}
