/*
 * Summary statistics over a throughput session's snapshots: how many were taken, plus the average,
 * median, sum, standard deviation, maximum and minimum byte amounts.
 */
package com.zalrobex.sdk.stats.domain.throughput;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;

public interface ThroughputSessionStatisticsStat {
    int getSnapshotCount();

    DataConsumption getAverageBytes();

    DataConsumption getMedianBytes();

    DataConsumption getSumBytes();

    DataConsumption getStandardDeviationBytes();

    DataConsumption getMaxBytes();

    DataConsumption getMinBytes();
}
