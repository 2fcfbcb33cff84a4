/*
 * Supplies the empty map that CpuFreqReader creates lazily to cache each core's minimum and
 * maximum frequency by core index.
 */
package com.zalrobex.weplansdk;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CpuCacheFactory extends Lambda<HashMap<Integer, CpuFreqReader.CpuStaticInfo>> implements Function0<HashMap<Integer, CpuFreqReader.CpuStaticInfo>> {
    public static final CpuCacheFactory INSTANCE;

    static {
        CpuCacheFactory cpuCacheFactory = new CpuCacheFactory();
        INSTANCE = cpuCacheFactory;
    }

    CpuCacheFactory() {
        super(0);
    }

    @Override
    public final HashMap<Integer, CpuFreqReader.CpuStaticInfo> invoke() {
        // Returns a new map on each call; each reader's lazy holder calls it once, so readers do
        // not share cached values.
        return new HashMap<>();
    }
}
