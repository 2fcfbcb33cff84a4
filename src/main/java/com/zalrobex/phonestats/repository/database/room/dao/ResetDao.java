/*
 * Extends BasicDao with a query for ResetEntity rows of one DataType whose dates fall between two
 * bounds.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.repository.database.room.entity.ResetEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface ResetDao extends BasicDao<ResetEntity> {

    List<ResetEntity> getList(DataType type, WeplanDate minDate, WeplanDate maxDate);
}
