/*
 * Callbacks through which a stats screen receives its data. These are limit usage as LiveData of a
 * Limit paired with an integer, raw records, a loading signal, and records grouped into sections
 * of StatsItemView items. HEADER and DATA_TYPE fix the section header type and the record type.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.limit.Limit;
import com.zalrobex.phonestats.ui.stats.data.fragment.model.StatsItemView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface DataStatsView<HEADER, DATA_TYPE> {

    void loadLimitPercentage(LiveData<Pair<Limit, Integer>> consumption);

    void rawDataLoaded(List<? extends DATA_TYPE> rawData);

    void loadingData();

    void loadDataAggregatedByType(List<? extends Section<? extends HEADER, ? extends StatsItemView<? extends DATA_TYPE>>> data);

    /**
     * The default only runs DefaultImpls, which checks both arguments for null and does nothing
     * more, so a view must override this method to react to time-grouped data.
     */
    default void loadDataAggregatedByTimeInterval(TimeInterval timeInterval, List<? extends DATA_TYPE> data) {
        DefaultImpls.loadDataAggregatedByTimeInterval(this, timeInterval, data);
    }

    public final static class DefaultImpls {

        public static <HEADER, DATA_TYPE> void loadDataAggregatedByTimeInterval(DataStatsView<? super HEADER, ? super DATA_TYPE> dataStatsView, TimeInterval timeInterval, List<? extends DATA_TYPE> dataList) {
            Intrinsics.checkParameterIsNotNull(timeInterval, "timeInterval");
            Intrinsics.checkParameterIsNotNull(dataList, "dataList");
        }
    }

}
