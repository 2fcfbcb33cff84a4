package com.zalrobex.sdk.stats.repository.coverage.model;

import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;

/**
 * A stored coverage time record that later stats with the same key add their duration to.
 */
public interface UpdatableCoverageTimeStat extends CoverageTimeStat {
    void addDuration(TimeDuration duration);
}
