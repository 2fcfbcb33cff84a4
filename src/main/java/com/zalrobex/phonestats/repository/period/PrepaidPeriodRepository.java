/*
 * Turns stored prepaid resets into contiguous periods over a requested interval. Resets come from
 * the ResetDataSource given to the constructor and are sorted by date; each gap between
 * consecutive resets becomes a ResetPeriod labelled with the earlier reset, plus periods reaching
 * back to the interval start and forward to its end. addReset writes straight to the data source,
 * while the current period, adding all resets and the asynchronous getPeriods go to the
 * PrepaidRepository default implementations with this instance.
 */
package com.zalrobex.phonestats.repository.period;

import com.zalrobex.phonestats.commons.DateExtensionsKt;
import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.period.Period;
import com.zalrobex.phonestats.domain.period.prepaid.PrepaidRepository;
import com.zalrobex.phonestats.domain.period.prepaid.Reset;
import com.zalrobex.phonestats.repository.period.datasource.ResetDataSource;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanInterval;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Future;

public final class PrepaidPeriodRepository implements PrepaidRepository {
    private final ResetDataSource<Reset> resetDataSource;

    /**
     * One period tagged with its reset; the stored interval has its start passed through
     * toLocalStartOfTimeMillis and its end through toLocalEndOfTimeMillis, so getInterval can
     * differ from the interval passed in.
     */
    public static final class ResetPeriod implements Period<Reset> {

        private final WeplanInterval localInterval;
        private final Reset reset;


        @Override
        public WeplanInterval getInterval() {
            return this.localInterval;
        }

        @Override
        public Reset get() {
            return this.reset;
        }

        public ResetPeriod(Reset reset, WeplanInterval interval) {
            Intrinsics.checkParameterIsNotNull(reset, "reset");
            Intrinsics.checkParameterIsNotNull(interval, "interval");
            this.reset = reset;
            this.localInterval = new WeplanInterval(DateExtensionsKt.toLocalStartOfTimeMillis(interval.getStartDateTime()), DateExtensionsKt.toLocalEndOfTimeMillis(interval.getEndDateTime()));
        }
    }

    @Override
    public void addAllResets(WeplanDate date) {
        PrepaidRepository.DefaultImpls.addAllResets(this, date);
    }

    @Override
    public void addReset(DataType dataType, WeplanDate date) {
        Intrinsics.checkParameterIsNotNull(dataType, "dataType");
        Intrinsics.checkParameterIsNotNull(date, "date");
        this.resetDataSource.addReset(dataType, date);
    }

    @Override
    public WeplanInterval getCurrentPeriod(DataType dataType) {
        return PrepaidRepository.DefaultImpls.getCurrentPeriod(this, dataType);
    }

    @Override
    public List<Period<Reset>> getPeriods(DataType dataType, WeplanInterval localInterval) {
        Intrinsics.checkParameterIsNotNull(dataType, "dataType");
        Intrinsics.checkParameterIsNotNull(localInterval, "interval");

        // The query interval is adjusted the same way as ResetPeriod intervals, but the outer
        // period bounds below use the caller's unadjusted start and end, which each ResetPeriod
        // then adjusts itself.
        WeplanInterval interval = new WeplanInterval(DateExtensionsKt.toLocalStartOfTimeMillis(localInterval.getStartDateTime()), DateExtensionsKt.toLocalEndOfTimeMillis(localInterval.getEndDateTime()));

        List<Period<Reset>> periodList = new LinkedList();
        // Sorts ascending by date millis so that consecutive entries bound each period; the data
        // source's own order is not relied on.
        List<Reset> resetList = CollectionsKt.sortedWith(this.resetDataSource.getResetList(dataType, interval), new Comparator<Reset>() {

            public final int compare(Reset t, Reset t2) {
                return ComparisonsKt.compareValues(Long.valueOf(t.getDate().getMillis()), Long.valueOf(t2.getDate().getMillis()));
            }
        });
        // With no resets the result is empty. Otherwise N resets give N+1 periods: for resets
        // A<B<C in interval S..E the list is A:(S..A), A:(A..B), B:(B..C), C:(C..E), so the first
        // reset labels two periods, and a single reset R gives R:(S..R) and R:(R..E).
        if (!resetList.isEmpty()) {
            Reset reset = CollectionsKt.first(resetList);
            periodList.add(new ResetPeriod(reset, new WeplanInterval(localInterval.getStartDateTime(), reset.getDate())));
            int lastResetIndex = resetList.size() - 1;
            int i = 0;
            // Stops one short of the last index because each step reads the next reset's date as
            // its end.
            while (i < lastResetIndex) {
                Reset reset2 = resetList.get(i);
                periodList.add(new ResetPeriod(reset2, new WeplanInterval(reset2.getDate(), resetList.get(1 + i).getDate())));
                i++;
            }
            Reset reset3 = CollectionsKt.last(resetList);
            periodList.add(new ResetPeriod(reset3, new WeplanInterval(reset3.getDate(), localInterval.getEndDateTime())));
        }
        return periodList;
    }

    @Override
    public Future<Unit> getPeriods(DataType dataType, WeplanInterval interval,
            Function1<? super List<? extends Period<Reset>>, Unit> results) {
        return PrepaidRepository.DefaultImpls.getPeriods(this, dataType, interval, results);
    }

    /**
     * The unchecked cast only narrows the wildcard for storage; this class reads Reset values from
     * getResetList and calls addReset, which takes no element-typed argument.
     */
    public PrepaidPeriodRepository(ResetDataSource<? extends Reset> resetDataSource) {
        Intrinsics.checkParameterIsNotNull(resetDataSource, "resetDataSource");
        this.resetDataSource = (ResetDataSource<Reset>) resetDataSource;
    }
}
