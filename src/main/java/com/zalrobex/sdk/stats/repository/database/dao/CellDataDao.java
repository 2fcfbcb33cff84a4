package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.NetworkStat;
import com.zalrobex.sdk.stats.repository.database.entity.CellDataStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

@Dao
public interface CellDataDao extends BaseDao<CellDataStatsEntity> {

    @Override
    @Query("SELECT * FROM cell_data WHERE timestamp BETWEEN :from AND :to")
    List<CellDataStatsEntity> getByDateInterval(WeplanDate from, WeplanDate to);

    @Query("SELECT * FROM cell_data WHERE timestamp = :localDate AND cellType = :cellTypeStat AND cellId = :cellId AND connection = :connection AND network = :network LIMIT 1")
    CellDataStatsEntity get(WeplanDate localDate, CellTypeStat cellTypeStat, long cellId, ConnectionStat connection, NetworkStat network);
}
