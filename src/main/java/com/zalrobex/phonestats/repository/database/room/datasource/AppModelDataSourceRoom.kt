/*
 * Keeps the current app mode record through the shared database's app mode DAO. Reads return it
 * either once or as LiveData. update changes the current row in place and marks it unsynced, or
 * inserts a new entity when no current row exists.
 */
package com.zalrobex.phonestats.repository.database.room.datasource

import android.content.Context
import androidx.lifecycle.LiveData
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance
import com.zalrobex.phonestats.repository.database.room.entity.AppModeEntity
import com.zalrobex.phonestats.repository.mode.AppModeDataSource
import com.zalrobex.utils.date.WeplanDateUtils

class AppModelDataSourceRoom(context: Context) : AppModeDataSource<AppModeEntity> {

    private val appModelDao by lazy {
        AppRoomDatabaseInstance
            .get(context)
            .appModeDao()
    }

    override fun getCurrentAppMode(): AppModeEntity? {
        return appModelDao.getCurrentAppMode()
    }

    override fun getCurrentLiveAppMode(): LiveData<AppModeEntity> {
        return appModelDao.getCurrentLiveAppMode()
    }

    override fun update(appModeType: AppMode.Type) {

        // apply returns the non-null entity, so the elvis insert below runs only when
        // getCurrentAppMode returns null.
        getCurrentAppMode()?.apply {

            this.type = appModeType
            this.updatedAt = WeplanDateUtils.now()
            this.sync = false

            appModelDao.update(this)

        } ?: appModelDao.insert(AppModeEntity()(appModeType))
    }
}
