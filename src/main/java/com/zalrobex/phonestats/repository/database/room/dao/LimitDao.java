/*
 * Adds to BasicDao lookups of one LimitEntity by DataFilterType, either returned directly or
 * wrapped in LiveData.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.repository.database.room.entity.LimitEntity;

public interface LimitDao extends BasicDao<LimitEntity>{

    LimitEntity get(DataFilterType filterType);

    LiveData<LimitEntity> getLive(DataFilterType filterType);

}
