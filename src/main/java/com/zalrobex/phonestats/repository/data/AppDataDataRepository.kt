/*
 * Merges per-app usage snapshots into hourly records and reads stored records back by time range,
 * handing all storage to the injected data source. A record is found by uid and the current hour,
 * so snapshots taken within the same hour for one uid fold into the record that is already stored.
 */
package com.zalrobex.phonestats.repository.data

import androidx.lifecycle.LiveData
import com.zalrobex.phonestats.domain.data.LiveDataRepository
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.internet.AppDataRepository
import com.zalrobex.phonestats.repository.data.datasource.AppDataDataSource
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval

class AppDataDataRepository<DATA : AppData>(
    private val appDataSource: AppDataDataSource<DATA>
) : AppDataRepository<DATA>, LiveDataRepository<DATA> {

    override fun addSnapshotConsumption(appDataList: List<AppData>) {
        // Truncating to the start of the hour puts every snapshot taken from 14:00 to 14:59 in the
        // 14:00 bucket, so they all reach the same stored record.
        val now = WeplanDateUtils.now().withTimeAtStartOfHour()

        with(appDataSource) {

            appDataList.forEach { snapshotData ->

                val existData = getAppData(snapshotData.uid, now)

                // When a record exists, addConsumption merges the snapshot into it and then update
                // stores it; otherwise a new record is created from the snapshot.
                if (existData != null) {
                    addConsumption(existData, snapshotData)
                    update(existData)
                } else {
                    createNewData(snapshotData)
                }
            }
        }

    }

    override fun getDataFromInterval(interval: WeplanInterval): MutableList<DATA> =
        appDataSource.getData(interval.startDateTime, interval.endDateTime)

    override fun getLiveDataFromInterval(interval: WeplanInterval): LiveData<List<DATA>> =
        appDataSource.getLiveData(interval.startDateTime, interval.endDateTime)

}
