package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanInterval;

import java.util.List;

/**
 * Reads network traffic buckets for an interval: summaries (one bucket per app for the whole
 * interval) and details (buckets over time), for mobile and Wi-Fi.
 */
public interface SdkSnapshot {

    List<NetworkUsage> getMobileSummary(WeplanInterval interval);

    List<NetworkUsage> getWifiSummary(WeplanInterval interval);

    List<NetworkUsage> getMobileDetails(WeplanInterval interval);

    List<NetworkUsage> getWifiDetails(WeplanInterval interval);
}
