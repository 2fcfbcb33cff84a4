/*
 * Alert-limit queries: all rows, the newest row per filter type, a row by id, and a live newest
 * row; insert, update and delete come from BasicDao.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.repository.database.room.entity.AlertLimitEntity;

import java.util.List;

public interface AlertLimitDao extends BasicDao<AlertLimitEntity> {
    List<AlertLimitEntity> get();

    AlertLimitEntity get(DataFilterType type);

    AlertLimitEntity getById(int id);

    LiveData<AlertLimitEntity> getLive(DataFilterType type);
}
