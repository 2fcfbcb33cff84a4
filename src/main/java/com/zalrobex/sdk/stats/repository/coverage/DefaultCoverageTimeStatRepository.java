/*
 * Stores coverage time stats so that stats with the same mapped date, coverage, call status and NR
 * state share one record whose duration grows. add() maps the stat's date through the aggregation
 * and asks the data source for a record matching that date and those three values. On a match it
 * adds the duration to the record and writes it back; otherwise it creates a new record through a
 * wrapper that carries the mapped date. getData passes the range query straight to the data
 * source.
 */
package com.zalrobex.sdk.stats.repository.coverage;

import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStatRepository;
import com.zalrobex.sdk.stats.domain.model.Aggregation;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.NrStateStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.sdk.stats.repository.coverage.datasource.CoverageTimeStatDataSource;
import com.zalrobex.sdk.stats.repository.coverage.model.UpdatableCoverageTimeStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public final class DefaultCoverageTimeStatRepository<DATA extends UpdatableCoverageTimeStat> implements CoverageTimeStatRepository<DATA> {
    private final Aggregation aggregation;
    private final CoverageTimeStatDataSource<DATA> dataSource;

    // Wraps a stat so that it reports the aggregated date instead of its own
    private static final class FixedTimeCoverageStat implements CoverageTimeStat {
        private final WeplanDate date;
        private final CoverageTimeStat coverageTimeStat;

        public FixedTimeCoverageStat(WeplanDate date, CoverageTimeStat coverageTimeStat) {
            this.date = date;
            this.coverageTimeStat = coverageTimeStat;
        }

        @Override
        public CallStatusStat getCallStatus() {
            return coverageTimeStat.getCallStatus();
        }

        @Override
        public CoverageStat getCoverage() {
            return coverageTimeStat.getCoverage();
        }

        @Override
        public WeplanDate getDate() {
            return date;
        }

        @Override
        public TimeDuration getDuration() {
            return coverageTimeStat.getDuration();
        }

        @Override
        public NrStateStat getNrState() {
            return coverageTimeStat.getNrState();
        }
    }

    public DefaultCoverageTimeStatRepository(Aggregation aggregation, CoverageTimeStatDataSource<DATA> dataSource) {
        this.aggregation = aggregation;
        this.dataSource = dataSource;
    }

    @Override
    public void add(CoverageTimeStat data) {
        // The mapped date, not the stat's own date, is the lookup key, so any stats whose dates
        // map to the same value under the aggregation merge into one record.
        WeplanDate date = aggregation.parseDate(data.getDate());
        DATA stat = dataSource.get(date, data.getCoverage(), data.getCallStatus(), data.getNrState());
        // On a match the incoming duration is added to the stored record in memory only, so the
        // update call must follow for the sum to be persisted.
        if (stat != null) {
            stat.addDuration(data.getDuration());
            dataSource.update(stat);
            return;
        }
        // With no match, the new record takes the mapped date through the wrapper, so a later stat
        // in the same bucket finds it by that key.
        dataSource.create(new FixedTimeCoverageStat(date, data));
    }

    @Override
    public List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        return dataSource.getData(dateStart, dateEnd);
    }
}
