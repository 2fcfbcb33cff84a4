package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.repository.database.entity.SdkLifeStatEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface SdkLifeDao extends BaseDao<SdkLifeStatEntity> {

    @Override
    @Query("SELECT * FROM sdk_life WHERE timestamp BETWEEN :from AND :to")
    List<SdkLifeStatEntity> getByDateInterval(WeplanDate from, WeplanDate to);
}
