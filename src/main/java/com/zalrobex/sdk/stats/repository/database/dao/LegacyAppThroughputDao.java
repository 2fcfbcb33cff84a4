/*
 * Declares the Room DAO for the `legacy_app_throughput` table, narrowing the inherited
 * date-interval lookup to the timestamp column and adding a range lookup on consumption.
 */
package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.repository.database.entity.LegacyAppThroughputStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface LegacyAppThroughputDao extends BaseDao<LegacyAppThroughputStatsEntity> {

    @Override
    @Query("SELECT * FROM legacy_app_throughput WHERE timestamp BETWEEN :firstDate AND :lastDate")
    List<LegacyAppThroughputStatsEntity> getByDateInterval(WeplanDate firstDate, WeplanDate lastDate);

    /**
     * Filters on the `consumption_bytes` column with inclusive bounds, and each DataConsumption
     * argument needs a type converter to be bound.
     */
    @Query("SELECT * FROM legacy_app_throughput WHERE consumption_bytes BETWEEN :firstDate AND :lastDate")
    List<LegacyAppThroughputStatsEntity> getByConsumption(DataConsumption firstDate, DataConsumption lastDate);

}
