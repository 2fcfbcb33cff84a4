package com.zalrobex.weplansdk

// Orders wifi scan results from the strongest rssi to the weakest
internal class RssiComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        val v1 = (o1 as WifiScanResult).rssi
        val v2 = (o2 as WifiScanResult).rssi
        // Swapped arguments give descending order, e.g. -40 before -70.
        return compareValues(v2, v1)
    }
}
