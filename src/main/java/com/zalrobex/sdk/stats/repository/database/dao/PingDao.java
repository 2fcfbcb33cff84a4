package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.repository.database.entity.PingStatEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface PingDao extends BaseDao<PingStatEntity> {

    @Override
    @Query("SELECT * FROM ping WHERE timestamp BETWEEN :from AND :to")
    List<PingStatEntity> getByDateInterval(WeplanDate from, WeplanDate to);
}
