/*
 * Adds an icon to the app throughput stat for display. DefaultImpls gives Java callers the
 * inherited default throughput and readable-throughput logic by passing the stat to
 * AppThroughputStat.DefaultImpls.
 */
package com.zalrobex.sdk.stats.view.throughput.app;

import android.graphics.drawable.Drawable;

import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;

public interface AppThroughputViewStat extends AppThroughputStat {

    Drawable getIcon();

    final class DefaultImpls {
        public static double getThroughput(AppThroughputViewStat stat) {
            return AppThroughputStat.DefaultImpls.getThroughput(stat);
        }

        public static String getThroughputReadable(AppThroughputViewStat stat) {
            return AppThroughputStat.DefaultImpls.getThroughputReadable(stat);
        }
    }

}
