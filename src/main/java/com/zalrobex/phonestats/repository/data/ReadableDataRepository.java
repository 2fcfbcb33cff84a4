/*
 * Wraps a read-only data source as a DataRepository. The unfiltered read passes the interval's
 * start and end date-times to the source. The filtered and callback reads call the interface
 * defaults with this repository.
 */
package com.zalrobex.phonestats.repository.data;

import com.zalrobex.phonestats.domain.data.DataRepository;
import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.repository.data.datasource.ReadableDataSource;
import com.zalrobex.utils.date.WeplanInterval;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Future;

public final class ReadableDataRepository<DATA> implements DataRepository<DATA> {

    private final ReadableDataSource<DATA> readableDataSource;

    /**
     * A source of any DATA subtype is accepted. Because generics are erased, the cast changes only
     * the compile-time type.
     */
    public ReadableDataRepository(ReadableDataSource<? extends DATA> readableDataSource) {
        Intrinsics.checkParameterIsNotNull(readableDataSource, "readableDataSource");
        this.readableDataSource = (ReadableDataSource<DATA>) readableDataSource;
    }

    @Override
    public List<DATA> getDataFromInterval(WeplanInterval interval) {
        Intrinsics.checkParameterIsNotNull(interval, "interval");
        // The unfiltered read returns whatever list the source produces for the start and end
        // date-times.
        return readableDataSource.getData(interval.getStartDateTime(), interval.getEndDateTime());
    }

    @Override
    public List<DATA> getDataFromInterval(WeplanInterval interval, DataFilter<? super DATA> filter) {
        // Filtering is left to the interface default, which receives this repository.
        return DataRepository.DefaultImpls.getDataFromInterval(this, interval, filter);
    }

    @Override
    public Future<Unit> getDataFromInterval(WeplanInterval interval, Function1<? super List<? extends DATA>, Unit> results,
            DataFilter<? super DATA> filter) {
        return DataRepository.DefaultImpls.getDataFromInterval(this, interval, results, filter);
    }

}
