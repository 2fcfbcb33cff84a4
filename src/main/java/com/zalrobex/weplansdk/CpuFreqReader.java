/*
 * Reports per-core CPU state as a list of CellSignal3 values. A core's minimum and maximum
 * frequency become the signal range, its current frequency the level, and a thermal zone reading
 * the nullable value. The core count and a per-core cache are created lazily on first use.
 * getItems then walks cores from 0 up to the count, reading the fixed bounds once per core and the
 * current frequency and temperature on every call. Unreadable files give 0 for frequencies and
 * null for temperature instead of failing.
 */
package com.zalrobex.weplansdk;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class CpuFreqReader implements PagedList<CellSignal3> {
    /**
     * Resolved once through CpuCountFactory and never refreshed, so cores that appear later are
     * not listed.
     */
    private final Lazy cpuCount;
    /**
     * Maps a core index to its fixed frequency bounds; getItems fills it.
     */
    private final Lazy cpuInfoCache;

    /**
     * Bounds read from sysfs for one core; a bound of 0 means that file could not be read.
     */
    static final class CpuStaticInfo {
        private final int cpuIndex;
        private final int maxFreq;
        private final int minFreq;

        public CpuStaticInfo(int i2, int i3, int i4) {
            this.cpuIndex = i2;
            this.minFreq = i3;
            this.maxFreq = i4;
        }

        public final int getCpuIndex() {
            return this.cpuIndex;
        }

        public final int getMaxFreq() {
            return this.maxFreq;
        }

        public final int getMinFreq() {
            return this.minFreq;
        }
    }

    /**
     * Adapts one core reading to CellSignal3: getMin and getMax are the frequency bounds, getLevel
     * the current frequency, getNullValue the core index and getNullableValue the temperature.
     */
    private static final class CpuStatus implements CellSignal3 {
        private final int currentFreq;
        private final CpuStaticInfo staticInfo;
        private final Integer temperature;

        public CpuStatus(CpuStaticInfo cpuStaticInfo, int i2, Integer num) {
            Intrinsics.checkNotNullParameter(cpuStaticInfo, "staticInfo");
            this.staticInfo = cpuStaticInfo;
            this.currentFreq = i2;
            this.temperature = num;
        }

        @Override
        public Integer getNullableValue() {
            return this.temperature;
        }

        @Override
        public int getMin() {
            return this.staticInfo.getMinFreq();
        }

        @Override
        public double getPercentage() {
            // Computed by the shared CellSignal3 helper from this reading.
            return CellSignal3.CellSignalUtil.calculatePercentage(this);
        }

        @Override
        public int getMax() {
            return this.staticInfo.getMaxFreq();
        }

        @Override
        public int getLevel() {
            return this.currentFreq;
        }

        @Override
        public int getNullValue() {
            return this.staticInfo.getCpuIndex();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(getNullValue());
            sb.append("] Min: ");
            sb.append(getMin());
            sb.append(", Max: ");
            sb.append(getMax());
            sb.append(", Current: ");
            sb.append(getLevel());
            Number nullableValue = getNullableValue();
            sb.append(nullableValue == null ? "" : ", Temp: " + nullableValue.intValue());
            return sb.toString();
        }
    }

    /**
     * sysfs file names under a core's cpufreq directory. Min and Max are read once per core, and
     * Current on every getItems call.
     */
    private enum CpuFreqFile {
        Min("cpuinfo_min_freq"),
        Max("cpuinfo_max_freq"),
        Current("scaling_cur_freq");
        
        private final String fileName;

        CpuFreqFile(String str) {
            this.fileName = str;
        }

        public final String getFileName() {
            return this.fileName;
        }
    }

    public CpuFreqReader() {
        this.cpuCount = LazyKt.lazy(CpuCountFactory.INSTANCE);
        this.cpuInfoCache = LazyKt.lazy(CpuCacheFactory.INSTANCE);
    }

    // Reads a frequency value from sysfs; 0 when it cannot be read
    private final int readCpuFreq(int i2, CpuFreqFile cpuFreqFile) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("/sys/devices/system/cpu/cpu");
            sb.append(i2);
            sb.append("/cpufreq/");
            sb.append(cpuFreqFile.getFileName());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(sb.toString())), 1000);
            int iIntValue;
            try {
                iIntValue = Integer.parseInt(bufferedReader.readLine());
            } catch (Throwable th) {
                // Closes the reader before rethrowing so the failure path does not leave the
                // stream open; the catch below then takes the rethrown exception.
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            return iIntValue;
        } catch (Exception unused) {
            return 0;
        }
    }

    // Reads the thermal zone temperature; null when it cannot be read
    private final Integer readTemperature(int i2) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("/sys/class/thermal/thermal_zone");
            sb.append(i2);
            sb.append("/temp");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(sb.toString())), 1000);
            Integer numValueOf;
            try {
                numValueOf = Integer.parseInt(bufferedReader.readLine());
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            return numValueOf;
        } catch (Exception unused) {
            return null;
        }
    }

    private final Map<Integer, CpuStaticInfo> getCache() {
        return (Map) this.cpuInfoCache.getValue();
    }

    private final int getCpuCount() {
        return ((Number) this.cpuCount.getValue()).intValue();
    }

    /**
     * Equals the number of items getItems returns.
     */
    @Override
    public int getCount() {
        return getCpuCount();
    }

    @Override
    public List<CellSignal3> getItems() {
        ArrayList arrayList = new ArrayList();
        int cpuCount = getCpuCount();
        // Guards the do-while, so a count of 0 returns an empty list instead of reading core 0.
        if (cpuCount > 0) {
            int i2 = 0;
            do {
                int i3 = i2;
                i2++;
                Map<Integer, CpuStaticInfo> cache = getCache();
                Integer numValueOf = Integer.valueOf(i3);
                CpuStaticInfo cpuStaticInfo = cache.get(numValueOf);
                // The first visit to a core reads and caches its bounds. A failed read caches 0
                // and is not retried.
                if (cpuStaticInfo == null) {
                    cpuStaticInfo = new CpuStaticInfo(i3, readCpuFreq(i3, CpuFreqFile.Min), readCpuFreq(i3, CpuFreqFile.Max));
                    cache.put(numValueOf, cpuStaticInfo);
                }
                // Current frequency and temperature are read fresh for each core on every call.
                arrayList.add(new CpuStatus(cpuStaticInfo, readCpuFreq(i3, CpuFreqFile.Current), readTemperature(i3)));
            } while (i2 < cpuCount);
        }
        return arrayList;
    }
}
