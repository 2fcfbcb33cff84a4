/*
 * Keeps one periodicity row per data type, either changing the stored row or inserting a new one.
 * updatePeriodicity decides between the two by whether dao.get finds a row, and
 * getCurrentPeriodicity reads that same row back. Both calls go through a dao that is opened
 * lazily on first use.
 */
package com.zalrobex.phonestats.repository.database.room.datasource

import android.content.Context
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance
import com.zalrobex.phonestats.repository.database.room.entity.PeriodicityEntity
import com.zalrobex.phonestats.repository.period.datasource.PostpaidPeriodDataSource
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class PeriodicityDataSourceRoom(context: Context): PostpaidPeriodDataSource<PeriodicityEntity> {

    private val dao by lazy {
        AppRoomDatabaseInstance.get(context).periodicityDao()
    }

    override fun updatePeriodicity(dataType: DataType,
                               periodicityType: PeriodicityType,
                               startDate: WeplanDate,
                               customDays: Int) {
        // An existing row keeps its createdAt and its sync flag; only type, start date, custom
        // days and updatedAt change.
        dao.get(dataType)?.apply {
            this.type = periodicityType
            this.periodicityStartDate = startDate
            this.updatedAt = WeplanDateUtils.now()
            this.customDays = customDays
            dao.update(this)
        } ?: PeriodicityEntity().apply {
            this.createdAt = WeplanDateUtils.now()
            this.updatedAt = this.createdAt
            this.periodicityDataType = dataType
            this.periodicityStartDate = startDate
            this.type = periodicityType
            this.customDays = customDays
            this.sync = false
            dao.insert(this)
        }
    }

    /**
     * Returns null when no row has been stored yet for dataType.
     */
    override fun getCurrentPeriodicity(dataType: DataType): PeriodicityEntity? {
        return dao.get(dataType)
    }

}
