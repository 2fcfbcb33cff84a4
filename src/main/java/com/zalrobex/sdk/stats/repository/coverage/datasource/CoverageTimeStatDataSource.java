package com.zalrobex.sdk.stats.repository.coverage.datasource;

import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.NrStateStat;
import com.zalrobex.sdk.stats.repository.coverage.model.UpdatableCoverageTimeStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Coverage time records keyed by date, coverage, call status and NR state.
 */
public interface CoverageTimeStatDataSource<DATA extends UpdatableCoverageTimeStat> {
    void create(CoverageTimeStat coverageTime);

    /**
     * The record with exactly this key, or null when there is none yet.
     */
    DATA get(WeplanDate date, CoverageStat coverage, CallStatusStat callStatus, NrStateStat nrState);

    List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd);

    void update(DATA data);
}
