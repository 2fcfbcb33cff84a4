/*
 * Declares Room queries for app throughput rows: one range lookup on the timestamp column and one
 * on consumption_bytes, both inclusive at each end, alongside the insert, update and delete
 * methods inherited from BaseDao.
 */
package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.repository.database.entity.AppThroughputStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface AppThroughputDao extends BaseDao<AppThroughputStatsEntity> {

    @Override
    @Query("SELECT * FROM app_throughput WHERE timestamp BETWEEN :from AND :to")
    List<AppThroughputStatsEntity> getByDateInterval(WeplanDate from, WeplanDate to);

    @Query("SELECT * FROM app_throughput WHERE consumption_bytes BETWEEN :from AND :to")
    List<AppThroughputStatsEntity> getByConsumption(DataConsumption from, DataConsumption to);

}
