/*
 * Adds a filtered variant of interval-based LiveData queries. The unfiltered query is the only
 * method an implementer must supply, and the default method wraps its LiveData so that each
 * emitted list is reduced to the items the filter accepts.
 */
package com.zalrobex.phonestats.domain.data;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.utils.date.WeplanInterval;

import java.util.ArrayList;
import java.util.List;

public interface LiveDataRepository<DATA> {
    LiveData<List<DATA>> getLiveDataFromInterval(WeplanInterval interval);
    default LiveData<List<DATA>> getLiveDataFromInterval(WeplanInterval interval, DataFilter<? super DATA> filter) {
        return DefaultImpls.getLiveDataFromInterval(this, interval, filter);
    }

    public static final class DefaultImpls {
        public static <DATA> LiveData<List<DATA>> getLiveDataFromInterval(LiveDataRepository<DATA> repository,
                WeplanInterval interval, DataFilter<? super DATA> filter) {
            // Transformations.map runs the function on every emission of the source, so the
            // filtered result stays live as the source data changes.
            LiveData<List<DATA>> getLiveDataFromInterval = Transformations.map(repository.getLiveDataFromInterval(interval),
                    new Function<List<DATA>, List<DATA>>() {
                @Override
                public List<DATA> apply(List<DATA> list) {
                    // A new list is built, so the source's list is left unchanged. The source must
                    // emit non-null lists, because iterating null throws a NullPointerException.
                    List<DATA> filtered = new ArrayList<>();
                    for (DATA item : list) {
                        // Items are kept in their original order. For example, [a, b, c] with a
                        // filter that accepts only b gives [b].
                        if (filter.apply(item)) {
                            filtered.add(item);
                        }
                    }
                    return filtered;
                }
            });
            return getLiveDataFromInterval;
        }
    }
}
