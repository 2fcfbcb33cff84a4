/*
 * Supplies location samples for a given sensor configuration.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface SnapshotProvider4 {
    List<LocationSample> getCellsFor(SensorConfig config);

}
