/*
 * Declares per-app traffic totals split into foreground and background maps, where each AppUsage
 * gives the package, the name and the bytes in and out. The shared factory picks the
 * implementation from the context when it is created.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.extension.ContextExtensionKt;

import java.util.Map;

public interface AppUsageStats2 {

    AppUsageStatsFactory factory = AppUsageStatsFactory.INSTANCE;

    interface AppUsage {

        String getAppPackage();

        String getAppName();

        long getBytesIn();

        long getBytesOut();

    }

    Map<Integer, AppUsage> getForegroundUsage();

    Map<Integer, AppUsage> getBackgroundUsage();

    final class AppUsageStatsFactory {
        static final AppUsageStatsFactory INSTANCE = new AppUsageStatsFactory();

        private AppUsageStatsFactory() {
        }

        public final AppUsageStats2 create(Context context) {
            // If the context allows the new data acquisition controller this returns
            // AppTrafficProvider, otherwise AppUsageStatsProvider, and callers see only the
            // interface.
            return ContextExtensionKt.canUseNewDataAcquisitionController(context)
                ? new AppTrafficProvider(context)
                : new AppUsageStatsProvider(context);
        }
    }
}
