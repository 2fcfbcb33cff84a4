package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.repository.database.entity.NetworkDevicesStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface NetworkDevicesDao extends BaseDao<NetworkDevicesStatsEntity> {

    @Override
    @Query("SELECT * FROM network_devices WHERE timestamp BETWEEN :from AND :to")
    List<NetworkDevicesStatsEntity> getByDateInterval(WeplanDate from, WeplanDate to);
}
