/*
 * Builds the wifi provider SessionManager by joining a WifiProviderRepository to three parts: an
 * in-memory BSSID cache, a context-backed WifiProviderDao, and a settings repository over a
 * provider from ProviderFactory. Each create call builds new instances, so separate results never
 * share a cache.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScanWifiFactory {
    public static final ScanWifiFactory INSTANCE = new ScanWifiFactory();

    private ScanWifiFactory() {
    }

    public final SessionManager create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return new WifiProviderRepository(new BssidDataCache(), new WifiProviderDao(context),
                new WifiProviderSettingsRepository(ProviderFactory.Companion.createProvider(context)));
    }
    /**
     * A plain HashMap keyed by each entry's name and held only in memory, so its contents last
     * only as long as this instance.
     */
    private static final class BssidDataCache implements CellRepository {
        private final Map<String, AppDescriptor> bssidMap = new HashMap<>();

        @Override
        public AppDescriptor getCell(String bssid) {
            Intrinsics.checkNotNullParameter(bssid, "bssid");
            // Returns null when no entry has been saved under that bssid.
            return this.bssidMap.get(bssid);
        }

        @Override
        public void saveCell(AppDescriptor data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // Keyed by getName, so a later entry with the same name replaces the earlier one.
            this.bssidMap.put(data.getName(), data);
        }

        @Override
        public void clear() {
            Map map = this.bssidMap;
            // Copies the keys first and then removes them one by one, so the map is not changed
            // while its entry set is being iterated; the map ends up empty.
            Collection keys = (Collection)(new ArrayList(map.size()));
            for (Object item : map.entrySet()) {
                Map.Entry entry = (Map.Entry)item;
                keys.add(entry.getKey());
            }
            for (Iterator iterator = CollectionsKt.toList(keys).iterator(); iterator.hasNext();) {
                Object key = iterator.next();
                this.bssidMap.remove(key);
            }
        }

    }

}
