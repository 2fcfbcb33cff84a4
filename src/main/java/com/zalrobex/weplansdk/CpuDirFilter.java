package com.zalrobex.weplansdk;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accepts CPU directories under the sysfs cpu folder.
 */
final class CpuDirFilter implements FileFilter {
    public static final CpuDirFilter INSTANCE;

    static {
        CpuDirFilter cpuDirFilter = new CpuDirFilter();
        INSTANCE = cpuDirFilter;
    }

    CpuDirFilter() {
    }

    @Override
    public final boolean accept(File file) {
        Intrinsics.checkNotNullExpressionValue(file, "pathname");
        // Matches "cpu" plus one or more digits, such as cpu0 or cpu12. Names such as cpufreq or
        // cpuidle are rejected.
        return Pattern.matches("cpu[0-9]+", file.getName());
    }
}
