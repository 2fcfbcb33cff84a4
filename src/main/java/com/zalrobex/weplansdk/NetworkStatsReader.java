/*
 * Reads a single counter from the sysfs statistics directory of a network interface and returns it
 * as a long.
 */
package com.zalrobex.weplansdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStatsReader {
    public static final NetworkStatsReader INSTANCE = new NetworkStatsReader();

    private NetworkStatsReader() {
    }

    /**
     * Synchronized on the singleton, so reads run one at a time. For interfaceName wlan0 and file
     * rx_bytes the path is /sys/class/net/wlan0/statistics/rx_bytes. An empty file yields 0, and
     * so does an IOException such as a missing file.
     */
    public final synchronized long readStatistic(String interfaceName, String file) {
        BufferedReader reader;
        Intrinsics.checkNotNullParameter(interfaceName, "interfaceName");
        Intrinsics.checkNotNullParameter(file, "file");
        File file2 = new File("/sys/class/net/" + interfaceName + "/statistics/" + file);
        try {
            reader = new BufferedReader(new FileReader(file2));
            String readLine = reader.readLine();
            long longValue = readLine != null ? Long.valueOf(readLine).longValue() : 0;
            reader.close();
            return longValue;
        } catch (IOException unused) {
            return 0;
        }
    }
}
