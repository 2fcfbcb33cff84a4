package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.NrStateStat;
import com.zalrobex.sdk.stats.repository.database.entity.CoverageTimeStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface CoverageTimeDao extends BaseDao<CoverageTimeStatsEntity> {

    @Override
    @Query("SELECT * FROM coverage_time WHERE timestamp BETWEEN :from AND :to")
    List<CoverageTimeStatsEntity> getByDateInterval(WeplanDate from, WeplanDate to);

    @Query("SELECT * FROM coverage_time WHERE timestamp = :date AND coverage = :coverage AND call_status = :callStatus AND nr_state = :nrState")
    CoverageTimeStatsEntity get(WeplanDate date, CoverageStat coverage, CallStatusStat callStatus, NrStateStat nrState);
}
