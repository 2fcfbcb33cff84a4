/*
 * Counts CPU cores for CpuFreqReader's lazy core count by listing the per-core sysfs directories.
 */
package com.zalrobex.weplansdk;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CpuCountFactory extends Lambda<Integer> implements Function0<Integer> {
    public static final CpuCountFactory INSTANCE;

    static {
        CpuCountFactory cpuCountFactory = new CpuCountFactory();
        INSTANCE = cpuCountFactory;
    }

    CpuCountFactory() {
        super(0);
    }

    /**
     * Counts entries named cpu followed by digits, and uses the runtime's processor count when the
     * listing is null or throws. An empty listing returns 0, which makes CpuFreqReader report no
     * cores.
     */
    public final int countCpus() {
        try {
            File[] fileArrListFiles = new File("/sys/devices/system/cpu/").listFiles(CpuDirFilter.INSTANCE);
            return fileArrListFiles == null ? Runtime.getRuntime().availableProcessors() : fileArrListFiles.length;
        } catch (Exception unused) {
            return Runtime.getRuntime().availableProcessors();
        }
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(countCpus());
    }
}
