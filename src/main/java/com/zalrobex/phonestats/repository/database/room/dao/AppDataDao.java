/*
 * Declares lookups for per-app usage rows: one row by uid and exact date, rows within a date
 * range, all rows, or a live-updating range; writes come from BasicDao.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.repository.database.room.entity.AppDataEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface AppDataDao extends BasicDao<AppDataEntity> {
    AppDataEntity getAppData(int uid, WeplanDate date);

    List<AppDataEntity> getAppData(WeplanDate start, WeplanDate end);

    List<AppDataEntity> getAll();

    LiveData<List<AppDataEntity>> getLiveAppData(WeplanDate start, WeplanDate end);
}
