/*
 * Stores call records through the shared database's call data DAO. Reads by date range come either
 * once or as LiveData. createNewData builds an entity from a CallData, dated to the start of the
 * current hour rather than the call's own time, inserts it and returns it.
 */
package com.zalrobex.phonestats.repository.database.room.datasource

import android.content.Context
import androidx.lifecycle.LiveData
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.repository.data.datasource.CallDataDataSource
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance
import com.zalrobex.phonestats.repository.database.room.entity.CallDataEntity
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class CallDataDataSourceRoom(context: Context) : CallDataDataSource<CallDataEntity> {

    private val dao by lazy {
        AppRoomDatabaseInstance
            .get(context)
            .callDataDao()
    }

    override fun getData(startDate: WeplanDate, endDate: WeplanDate): List<CallDataEntity> {
        return dao.getCallData(startDate, endDate)
    }

    override fun getLiveData(startDate: WeplanDate, endDate: WeplanDate): LiveData<List<CallDataEntity>> {
        return dao.getLiveCallData(startDate, endDate)
    }

    override fun createNewData(callData: CallData): CallDataEntity {
        return CallDataEntity().apply {

            // The current time is rounded down to the hour, so a call saved at 09:52 is dated
            // 09:00.
            this.callDate = WeplanDateUtils.now().withTimeAtStartOfHour()

            this.callType = callData.type
            this.contactName = callData.name
            this.phoneNumber = callData.number
            // The duration is copied as given, in seconds.
            this.callDuration = callData.durationRealInSeconds

        }.also {
            // Inserted before being returned, so the caller gets the entity that was just stored.
            dao.insert(it)
        }
    }
}
