package com.zalrobex.sdk.stats.view.throughput.global;

import android.graphics.drawable.Drawable;

import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat;

/**
 * A global throughput stat with the icon of the app that was in the foreground, when known.
 */
public interface GlobalThroughputViewStat extends GlobalThroughputStat {

    Drawable getIcon();
}
