package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.repository.database.entity.NetworkCellStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface NetworkCellDao extends BaseDao<NetworkCellStatsEntity> {

    @Override
    @Query("SELECT * FROM network_cell WHERE timestamp BETWEEN :from AND :to")
    List<NetworkCellStatsEntity> getByDateInterval(WeplanDate from, WeplanDate to);
}
