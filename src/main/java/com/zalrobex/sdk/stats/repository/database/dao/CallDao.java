package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.repository.database.entity.CallStatEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface CallDao extends BaseDao<CallStatEntity> {

    @Override
    @Query("SELECT * FROM call WHERE timestamp BETWEEN :from AND :to")
    List<CallStatEntity> getByDateInterval(WeplanDate from, WeplanDate to);
}
