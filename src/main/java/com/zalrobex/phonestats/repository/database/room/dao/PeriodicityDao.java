/*
 * Extends BasicDao with a lookup of one PeriodicityEntity by its DataType.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.repository.database.room.entity.PeriodicityEntity;

public interface PeriodicityDao extends BasicDao<PeriodicityEntity> {

    PeriodicityEntity get(DataType type);
}
