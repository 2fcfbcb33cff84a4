/*
 * Records snapshots per subscription under an aggregation policy that can be read and replaced.
 */
package com.zalrobex.weplansdk;

public interface SnapshotRecorder<SNAPSHOT> {
    AggregationPolicy getSource();

    void setSource(AggregationPolicy aggregationPolicy);

    void addSnapshot(SNAPSHOT snapshot, SdkSubscription sdkSubscription);
}
