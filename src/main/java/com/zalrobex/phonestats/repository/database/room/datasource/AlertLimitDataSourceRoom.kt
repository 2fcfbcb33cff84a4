/*
 * Stores alert limits through the shared database's alert limit DAO, which is fetched lazily.
 * Every write path (create, notify and the enable toggle) sets sync to false, and notify and the
 * toggle also stamp updatedAt with the current time. The id-based methods load the row first and
 * do nothing when no row matches.
 */
package com.zalrobex.phonestats.repository.database.room.datasource

import android.content.Context
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance
import com.zalrobex.phonestats.repository.database.room.entity.AlertLimitEntity
import com.zalrobex.phonestats.repository.limit.alert_limit.AlertLimitDataSource
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class AlertLimitDataSourceRoom(context: Context) : AlertLimitDataSource<AlertLimitEntity> {

    private val dao by lazy { AppRoomDatabaseInstance.get(context).alertLimitDao() }

    override fun create(dataFilterType: DataFilterType, limitValue: Long) {
        dao.insert(
            AlertLimitEntity().apply {
                this.createdAt = WeplanDateUtils.now()
                // A new row starts with updatedAt and notificationDate built from 0L, while
                // createdAt takes the current time.
                this.updatedAt = WeplanDate(0L)
                this.notificationDate = WeplanDate(0L)
                this.sync = false
                this.dataFilterTypeLimit = dataFilterType
                this.limitValue = limitValue
                // New limits are always created enabled.
                this.hasBeenEnabled = true
            }
        )
    }

    /**
     * A null from the DAO becomes an empty list, so callers never receive null.
     */
    override fun getAll(): List<AlertLimitEntity> = dao.get() ?: listOf()
    override fun getById(id: Int): AlertLimit? = dao.getById(id)
    override fun getLastByType(dataFilterType: DataFilterType) = dao.get(dataFilterType)

    override fun notify(id: Int) {
        // notificationDate and updatedAt get the same instant.
        dao.getById(id)?.apply {

            val now = WeplanDateUtils.now()

            this.updatedAt = now
            this.sync = false
            this.notificationDate = now

            dao.update(this)
        }
    }

    override fun remove(id: Int) {
        dao.getById(id)?.apply {
            dao.delete(this)
        }
    }

    override fun updateEnabledStatus(id: Int, enabled: Boolean) {
        // An unknown id leaves the table unchanged.
        dao.getById(id)?.apply {

            this.hasBeenEnabled = enabled
            this.updatedAt = WeplanDateUtils.now()
            this.sync = false

            dao.update(this)
        }
    }
}
