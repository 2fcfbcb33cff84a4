package com.zalrobex.weplansdk;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders scan results by ascending elapsed time. Any T that is not a WifiScanResult fails with
 * ClassCastException.
 */
public final class ElapsedTimeComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable)((WifiScanResult)a).getElapsedTimeInMillis(), ((WifiScanResult)b).getElapsedTimeInMillis());
    }
}
