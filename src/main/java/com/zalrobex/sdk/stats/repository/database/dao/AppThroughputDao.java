package com.zalrobex.sdk.stats.repository.database.dao;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.repository.database.entity.AppThroughputStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface AppThroughputDao extends BaseDao<AppThroughputStatsEntity> {

    @Override
    List<AppThroughputStatsEntity> getByDateInterval(WeplanDate from, WeplanDate to);

    /**
     * Both bounds are inclusive, as in SQL BETWEEN; rows with a NULL consumption never match.
     */
    List<AppThroughputStatsEntity> getByConsumption(DataConsumption from, DataConsumption to);

}
