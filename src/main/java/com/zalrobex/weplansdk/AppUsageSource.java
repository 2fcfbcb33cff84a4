/*
 * Exposes per-app traffic usage keyed by uid, with the usage type bounded by the nested AppUsage
 * contract.
 */
package com.zalrobex.weplansdk;

import java.util.Map;

public interface AppUsageSource<APP_USAGE extends AppUsageSource.AppUsage> {

    interface AppUsage {
        int getUid();
        String getPackageName();
        String getAppName();
        long getBytesOut();
        long getBytesIn();
        long getTime();
    }

    Map<Integer, APP_USAGE> getAppUsageByUid();
}
