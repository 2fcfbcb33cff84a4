package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.repository.database.entity.IndoorStatEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface IndoorDao extends BaseDao<IndoorStatEntity> {

    @Override
    @Query("SELECT * FROM indoor WHERE timestamp BETWEEN :from AND :to")
    List<IndoorStatEntity> getByDateInterval(WeplanDate from, WeplanDate to);
}
