/*
 * Contract for call records of type DATA: ranged reads, plus a LiveData view of a date range and
 * creation of a stored record from a plain CallData.
 */
package com.zalrobex.phonestats.repository.data.datasource;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface CallDataDataSource<DATA extends CallData> extends ReadableDataSource<DATA> {
    LiveData<List<DATA>> getLiveData(WeplanDate start, WeplanDate end);
    DATA createNewData(CallData newData);
}
