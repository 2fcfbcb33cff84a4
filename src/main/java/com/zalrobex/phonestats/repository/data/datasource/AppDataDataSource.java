/*
 * Contract for app usage records of type DATA: on top of ranged reads it adds lookup by app id and
 * date, update, creation from a plain AppData, and a LiveData view of a date range.
 */
package com.zalrobex.phonestats.repository.data.datasource;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface AppDataDataSource<DATA extends AppData> extends ReadableDataSource<DATA> {
    DATA getAppData(int appId, WeplanDate dateTime);
    void update(DATA data);
    void addConsumption(DATA appData, AppData newData);
    DATA createNewData(AppData newData);
    LiveData<List<DATA>> getLiveData(WeplanDate start, WeplanDate end);
}
