/*
 * Describes one app's traffic and usage for one date. Byte counters are split by 2G, 3G and 4G, by
 * home network or roaming, and by direction, with Wi-Fi alongside, plus launches and time in use.
 * The default methods fold the raw counters into per-network sums and a total. The has* checks are
 * derived from those sums, so an implementation only needs to supply the raw getters.
 */
package com.zalrobex.phonestats.domain.data.internet;

import com.zalrobex.utils.date.WeplanDate;

public interface AppData {

    String getAppName();

    String getPackageName();

    int getUid();

    boolean hasUsageStats();

    long get2gMobileBytesIn();

    long get2gMobileBytesOut();

    long get2gRoamingBytesIn();

    long get2gRoamingBytesOut();

    long get3gMobileBytesIn();

    long get3gMobileBytesOut();

    long get3gRoamingBytesIn();

    long get3gRoamingBytesOut();

    long get4gMobileBytesIn();

    long get4gMobileBytesOut();

    long get4gRoamingBytesIn();

    long get4gRoamingBytesOut();

    long getWifiBytesIn();

    long getWifiBytesOut();

    int getLaunches();

    long getTimeUsageInMillis();

    WeplanDate getDate();

    /**
     * Sums only the six home-network mobile counters. For example, 100 bytes in and 50 out on 4G
     * give 150 here, while roaming stays 0 unless roaming counters are set.
     */
    default long getMobileConsumption() {
        return get2gMobileBytesIn() + get2gMobileBytesOut() +
                get3gMobileBytesIn() + get3gMobileBytesOut() +
                get4gMobileBytesIn() + get4gMobileBytesOut();
    }

    default long getRoamingConsumption() {
        return get2gRoamingBytesIn() + get2gRoamingBytesOut() +
                get3gRoamingBytesIn() + get3gRoamingBytesOut() +
                get4gRoamingBytesIn() + get4gRoamingBytesOut();
    }

    default long getWifiConsumption() {
        return getWifiBytesIn() + getWifiBytesOut();
    }

    /**
     * Each raw counter feeds exactly one of the three sums, so no byte is counted twice.
     */
    default long getTotalConsumption() {
        return getMobileConsumption() + getRoamingConsumption() + getWifiConsumption();
    }

    default boolean hasWifiConsumption() {
        return getWifiConsumption() > 0;
    }

    default boolean hasMobileConsumption() {
        return getMobileConsumption() > 0;
    }

    default boolean hasRoamingConsumption() {
        return getRoamingConsumption() > 0;
    }

    default boolean hasConsumption() {
        return hasWifiConsumption() || hasMobileConsumption() || hasRoamingConsumption();
    }

    /**
     * Returns null unless an implementation overrides it. The caller names the icon type it
     * expects.
     */
    default <T> T getIcon(Class<T> clazz) {
        return null;
    }
}
