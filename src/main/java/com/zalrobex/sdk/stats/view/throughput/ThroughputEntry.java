/*
 * Describes one throughput row for display as read-only accessors: an image, a type and a date,
 * plus the measured rate, the snapshot count, connection details and data consumption.
 * Implementations decide where each value comes from.
 */
package com.zalrobex.sdk.stats.view.throughput;

import android.graphics.drawable.Drawable;

import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputType;
import com.zalrobex.utils.date.WeplanDate;

public interface ThroughputEntry {
    Drawable getLogo();
    ThroughputType getType();
    WeplanDate getDate();

    float getThroughput();
    long getSnapshots();
    ConnectionStat getConnection();
    DataConsumption getConsumption();
}
