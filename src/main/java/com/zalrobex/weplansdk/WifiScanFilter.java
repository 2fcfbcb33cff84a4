/*
 * Cuts a Wi-Fi scan list down. Results below the configured minimum RSSI are dropped, the
 * remainder is sorted by descending RSSI, and the sorted list is passed to limit with the
 * configured count.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class WifiScanFilter {
    public static final List<WifiScanResult> filter(List<? extends WifiScanResult> list, WifiGroupingConfig wifiGroupingConfig) {
        return filterAndLimit(list, wifiGroupingConfig);
    }

    private static final List<WifiScanResult> filterAndLimit(List<? extends WifiScanResult> list, WifiGroupingConfig wifiGroupingConfig) {
        Collection<WifiScanResult> arrayList = new ArrayList<>();
        for (WifiScanResult obj : list) {
            // Uses >=, so a result exactly at the minimum is kept. With a minimum of -80, a -80
            // result stays and a -81 result is dropped.
            if (obj.getRssi() >= wifiGroupingConfig.getMinWifiRssi()) {
                arrayList.add(obj);
            }
        }

        // Strongest signal first
        return ListExtensionsKt.limit(
                CollectionsKt.sortedWith(arrayList, new Comparator<WifiScanResult>() {
            @Override
            public final int compare(WifiScanResult t, WifiScanResult t2) {
                // Arguments are swapped to get descending order. sortedWith is stable, so results
                // with equal RSSI keep their scan order.
                return ComparisonsKt.compareValues(t2.getRssi(), t.getRssi());
            }
        }), wifiGroupingConfig.getWifiLimit());
    }
}
