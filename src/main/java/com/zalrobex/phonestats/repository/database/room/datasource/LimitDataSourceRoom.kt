/*
 * Stores one limit row per filter type, creating it when first asked for so that readers never get
 * a missing limit. All three public calls go through getOrCreateLimitOfType, which reads the row
 * through the lazily opened dao and inserts a fresh one when none exists. Updates then change that
 * same row and mark it unsynced when its value changes.
 */
package com.zalrobex.phonestats.repository.database.room.datasource

import android.content.Context
import androidx.lifecycle.LiveData
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance
import com.zalrobex.phonestats.repository.database.room.entity.LimitEntity
import com.zalrobex.phonestats.repository.limit.LimitDataSource
import com.zalrobex.utils.date.WeplanDateUtils

class LimitDataSourceRoom(context: Context): LimitDataSource<LimitEntity> {

    /**
     * Lazy, so the database is only opened on the first call that needs the dao, not when this
     * class is built.
     */
    private val dao by lazy {
        AppRoomDatabaseInstance.get(context).limitDao()
    }

    override fun getLimitOfType(dataFilterType: DataFilterType): LimitEntity {
        return getOrCreateLimitOfType(dataFilterType)
    }

    /**
     * A new row gets limitValue, which is -1 unless the caller passes one, and equal createdAt and
     * updatedAt stamps.
     */
    private fun getOrCreateLimitOfType(type: DataFilterType, limitValue: Long = -1): LimitEntity {
        return dao.get(type) ?: run {
            val entity = LimitEntity().apply {
                this.createdAt = WeplanDateUtils.now()
                this.updatedAt = this.createdAt
                this.dataFilterTypeLimit = type
                this.limitValue = limitValue
            }

            dao.insert(entity)

            entity
        }
    }

    override fun getLiveLimitOfType(dataFilterType: DataFilterType): LiveData<LimitEntity> {
        var liveData = dao.getLive(dataFilterType)
        // When the first LiveData has no value yet, the row is made sure to exist and a second
        // LiveData is fetched from the dao.
        if (liveData.value == null) {
            getOrCreateLimitOfType(dataFilterType)
            liveData = dao.getLive(dataFilterType)
        }
        return liveData
    }

    override fun updateLimitOfType(dataFilterType: DataFilterType, value: Long) {
        // A row created here already holds value, so the check below is false and sync keeps the
        // entity's own default; only a changed existing row is set to unsynced.
        getOrCreateLimitOfType(dataFilterType, value).apply {
            if (this.limitValue != value) {
                this.sync = false
            }
            this.limitValue = value
            this.updatedAt = WeplanDateUtils.now()
            dao.update(this)
        }
    }
}
