package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.repository.database.entity.LocationCellStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface LocationCellDao extends BaseDao<LocationCellStatsEntity> {

    @Override
    @Query("SELECT * FROM location_cell WHERE timestamp BETWEEN :from AND :to")
    List<LocationCellStatsEntity> getByDateInterval(WeplanDate from, WeplanDate to);
}
