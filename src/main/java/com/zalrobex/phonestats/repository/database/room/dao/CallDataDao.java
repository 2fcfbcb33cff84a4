/*
 * Declares call_data access: all rows, or rows whose call date lies in a range, either as a list
 * once or as LiveData.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.repository.database.room.entity.CallDataEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Interface for database access on table call_data.
 */
public interface CallDataDao extends BasicDao<CallDataEntity> {

    List<CallDataEntity> getAll();

    /**
     * Both bounds are inclusive in the implementing query.
     */
    List<CallDataEntity> getCallData(WeplanDate startDate, WeplanDate endDate);

    LiveData<List<CallDataEntity>> getLiveCallData(WeplanDate startDate, WeplanDate endDate);
}
