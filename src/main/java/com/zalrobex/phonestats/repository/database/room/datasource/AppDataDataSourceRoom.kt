/*
 * Reads and writes per-app traffic and usage rows through the shared database's app data DAO.
 * createNewData builds a row dated to the start of the current hour, copies the app's identity,
 * folds in the first consumption through addConsumption and inserts it. addConsumption only
 * changes an entity in memory, so a caller adding more consumption later must call update to
 * persist it.
 */
package com.zalrobex.phonestats.repository.database.room.datasource

import android.content.Context
import androidx.lifecycle.LiveData
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.repository.data.datasource.AppDataDataSource
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance
import com.zalrobex.phonestats.repository.database.room.entity.AppDataEntity
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class AppDataDataSourceRoom(context: Context) : AppDataDataSource<AppDataEntity> {

    private val dao by lazy {
        AppRoomDatabaseInstance
            .get(context)
            .appDataDao()
    }

    override fun getData(startDate: WeplanDate, endDate: WeplanDate): List<AppDataEntity> {
        return dao.getAppData(startDate, endDate)
    }

    override fun getAppData(id: Int, date: WeplanDate): AppDataEntity? {
        return dao.getAppData(id, date)
    }

    override fun getLiveData(startDate: WeplanDate, endDate: WeplanDate): LiveData<List<AppDataEntity>> {
        return dao.getLiveAppData(startDate, endDate)
    }

    override fun createNewData(appData: AppData): AppDataEntity {

        return AppDataEntity().apply {

            // Rounded down to the start of the hour, so a sample taken at 14:37 is dated 14:00.
            this.appDate = WeplanDateUtils.now().withTimeAtStartOfHour()

            this.appUid = appData.uid
            this.applicationName = appData.appName
            this.appPackageName = appData.packageName


            // Reuses the accumulation on the fresh entity, so its counters are its defaults plus
            // this first sample.
            addConsumption(this, appData)

        }.also {
            // The insert runs after apply has finished, so the stored row already holds the first
            // consumption. The same object is returned.
            dao.insert(it)
        }
    }

    /**
     * Mutates original in place and writes nothing to the database. For example, appWifiIn 1000
     * plus wifiBytesIn 500 leaves appWifiIn at 1500.
     */
    override fun addConsumption(original: AppDataEntity, consumption: AppData) {

        with(original) {

            appMobileIn2g += consumption.get2gMobileBytesIn()
            appMobileOut2g += consumption.get2gMobileBytesOut()
            appMobileIn3g += consumption.get3gMobileBytesIn()
            appMobileOut3g += consumption.get3gMobileBytesOut()
            appMobileIn4g += consumption.get4gMobileBytesIn()
            appMobileOut4g += consumption.get4gMobileBytesOut()

            appRoamingIn2g += consumption.get2gRoamingBytesIn()
            appRoamingOut2g += consumption.get2gRoamingBytesOut()
            appRoamingIn3g += consumption.get3gRoamingBytesIn()
            appRoamingOut3g += consumption.get3gRoamingBytesOut()
            appRoamingIn4g += consumption.get4gRoamingBytesIn()
            appRoamingOut4g += consumption.get4gRoamingBytesOut()

            appWifiIn += consumption.wifiBytesIn
            appWifiOut += consumption.wifiBytesOut

            appLaunches += consumption.launches
            appTimeUsage += consumption.timeUsageInMillis
            // Unlike the counters above, this flag is overwritten with the latest value rather
            // than accumulated.
            appHasUsageStats = consumption.hasUsageStats()

        }
    }


    /**
     * Persists an entity changed by addConsumption.
     */
    override fun update(appData: AppDataEntity) {
        dao.update(appData)
    }

}
