package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.repository.database.entity.GlobalThroughputStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface GlobalThroughputDao extends BaseDao<GlobalThroughputStatsEntity> {

    @Override
    @Query("SELECT * FROM global_throughput WHERE timestamp BETWEEN :from AND :to")
    List<GlobalThroughputStatsEntity> getByDateInterval(WeplanDate from, WeplanDate to);

    @Query("SELECT * FROM global_throughput WHERE consumption_bytes BETWEEN :minConsumption AND :maxConsumption")
    List<GlobalThroughputStatsEntity> getByConsumption(DataConsumption minConsumption, DataConsumption maxConsumption);
}
