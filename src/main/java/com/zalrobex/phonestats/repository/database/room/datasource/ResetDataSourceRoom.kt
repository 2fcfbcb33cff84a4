/*
 * Records reset dates per data type and lists them over an interval. addReset first queries the
 * one-date interval through getResetList and inserts a row only when that query is empty, so the
 * same date is not stored twice for a type.
 */
package com.zalrobex.phonestats.repository.database.room.datasource

import android.content.Context
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance
import com.zalrobex.phonestats.repository.database.room.entity.ResetEntity
import com.zalrobex.phonestats.repository.period.datasource.ResetDataSource
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval

class ResetDataSourceRoom(context: Context): ResetDataSource<ResetEntity> {

    private val dao by lazy {
        AppRoomDatabaseInstance.get(context).resetDao()
    }

    override fun addReset(dataType: DataType, date: WeplanDate) {
        // The interval runs from date to date, so only resets at that exact date count as
        // duplicates.
        getResetList(dataType, WeplanInterval(date, date))
                .ifEmpty {

                    // ifEmpty returns either the found list or this new entity, and both results
                    // are thrown away; only the insert matters.
                    ResetEntity().apply {
                        this.createdAt = WeplanDateUtils.now()
                        this.updatedAt = this.createdAt
                        this.sync = false
                        this.resetDate = date
                        this.resetDataType = dataType
                        dao.insert(this)
                    }
                }
    }

    override fun getResetList(dataType: DataType, interval: WeplanInterval): List<ResetEntity> {
        // The interval's start and end date-times are passed to the dao as the bounds of the
        // query.
        return dao.getList(dataType, interval.startDateTime, interval.endDateTime)
    }
}
