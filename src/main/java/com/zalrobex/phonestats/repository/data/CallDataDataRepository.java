/*
 * Adapts a CallDataDataSource to the call and live-data repository interfaces. Adding a call and
 * the unfiltered interval reads go straight to the data source, passing the interval's start and
 * end date-times. The filtered, callback and snapshot variants do no work here: they call the
 * interfaces' default implementations with this repository as the receiver.
 */
package com.zalrobex.phonestats.repository.data;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.data.LiveDataRepository;
import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.call.CallDataRepository;
import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.repository.data.datasource.CallDataDataSource;
import com.zalrobex.utils.date.WeplanInterval;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Future;

public final class CallDataDataRepository<DATA extends CallData> implements CallDataRepository<DATA>, LiveDataRepository<DATA> {

    /**
     * Backing store for the add and for both unfiltered reads, plain and live.
     */
    private final CallDataDataSource<DATA> callDataSource;

    public CallDataDataRepository(CallDataDataSource<DATA> callDataSource) {
        Intrinsics.checkParameterIsNotNull(callDataSource, "callDataSource");
        this.callDataSource = callDataSource;
    }

    @Override
    public void addCall(CallData call) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        callDataSource.createNewData(call);
    }

    @Override
    public Future<Unit> addSnapshotConsumptionAsync(CallData call) {
        // The snapshot logic comes entirely from the interface default, with this repository
        // handed in.
        return CallDataRepository.DefaultImpls.addSnapshotConsumptionAsync(this, call);
    }

    @Override
    public List<DATA> getDataFromInterval(WeplanInterval interval) {
        Intrinsics.checkParameterIsNotNull(interval, "interval");
        return callDataSource.getData(interval.getStartDateTime(), interval.getEndDateTime());
    }

    @Override
    public List<DATA> getDataFromInterval(WeplanInterval interval, DataFilter<? super DATA> filter) {
        return CallDataRepository.DefaultImpls.getDataFromInterval(this, interval, filter);
    }

    @Override
    public Future<Unit> getDataFromInterval(WeplanInterval interval, Function1<? super List<? extends DATA>, Unit> results,
            DataFilter<? super DATA> filter) {
        return CallDataRepository.DefaultImpls.getDataFromInterval(this, interval, results, filter);
    }

    @Override
    public LiveData<List<DATA>> getLiveDataFromInterval(WeplanInterval interval) {
        Intrinsics.checkParameterIsNotNull(interval, "interval");
        return callDataSource.getLiveData(interval.getStartDateTime(), interval.getEndDateTime());
    }

    @Override
    public LiveData<List<DATA>> getLiveDataFromInterval(WeplanInterval interval, DataFilter<? super DATA> filter) {
        // The live-data interface default supplies the filtering, with this repository passed in.
        return LiveDataRepository.DefaultImpls.getLiveDataFromInterval(this, interval, filter);
    }

}
