/*
 * Write side for app data snapshots, built on the read contract. The async method runs
 * addSnapshotConsumption in the background and returns its Future, so callers can wait for the
 * write.
 */
package com.zalrobex.phonestats.domain.data.internet

import com.zalrobex.phonestats.domain.data.DataRepository
import com.zalrobex.utils.async.doAsync
import java.util.concurrent.Future

interface AppDataRepository<DATA: AppData> : DataRepository<DATA> {
    fun addSnapshotConsumption(appDataList: List<AppData>)
    fun addSnapshotConsumptionAsync(appDataList: List<AppData>): Future<Unit> = doAsync {
        addSnapshotConsumption(appDataList)
    }
}
