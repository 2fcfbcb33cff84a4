package com.zalrobex.sdk.stats.repository.database.dao;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.repository.database.entity.LegacyAppThroughputStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Throughput DAO that, besides the date range, looks entities up by two DataConsumption values.
 */
public interface LegacyAppThroughputDao extends BaseDao<LegacyAppThroughputStatsEntity> {

    @Override
    List<LegacyAppThroughputStatsEntity> getByDateInterval(WeplanDate firstDate, WeplanDate lastDate);

    List<LegacyAppThroughputStatsEntity> getByConsumption(DataConsumption firstDate, DataConsumption lastDate);

}
