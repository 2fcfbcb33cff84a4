/*
 * Filters scan results by the minimum RSSI in WifiScanSettings. It sorts the survivors from
 * strongest to weakest, then hands that list and config.getLimit() to ListExtensionsKt.limit.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class CellSignalFilter {

    public static final <T extends WifiScanResult> List<T> filter(List<? extends T> list,
                                                          WifiScanSettings config) {
        return filterByRssi(list, config);
    }

    // Keeps the results at or above the minimum RSSI, strongest first, up to the configured limit
    private static final <T extends WifiScanResult> List<T> filterByRssi(List<? extends T> list,
                                                 WifiScanSettings config) {
        Collection filtered = new ArrayList();
        for (Object element : list) {
            // The test is inclusive, so with a minimum of -80 a result at exactly -80 is kept.
            if (((WifiScanResult) element).getRssi() >= config.getMinRssi()) {
                filtered.add(element);
            }
        }
        return ListExtensionsKt.limit(CollectionsKt.sortedWith(filtered, new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                // Right is compared before left, so a higher RSSI sorts first. For example, -50,
                // -90 and -70 with a minimum of -80 become [-50, -70]. Ties keep their input order
                // because sortedWith is stable.
                return ComparisonsKt.compareValues(((WifiScanResult) right).getRssi(), ((WifiScanResult) left).getRssi());
            }
        }), config.getLimit());
    }
}
