package com.zalrobex.weplansdk;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass captures the generic list type, which Java erases at runtime, so Gson can serialize
 * the list.
 */
public final class WifiScanListType extends TypeToken<List<? extends StatsSnapshotSerializer.WifiScanItem>> {
    WifiScanListType() {
    }
}
