/*
 * Keeps usage limits per DataFilterType and serves them as the call and data allowances. Every
 * setter and refresh goes through updateLimit. updateLimit stores the value, and only for mobile
 * data or ongoing calls with forceSync set does it call setSync(false) and then syncLimits().
 */
package com.zalrobex.phonestats.domain.limit

import androidx.lifecycle.LiveData
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.unit.DataConversion
import com.zalrobex.phonestats.domain.data.unit.TimeConversion

interface LimitRepository : AllowanceRepository {

    fun getLimit(dataFilterType: DataFilterType): Limit
    fun getLiveLimit(dataFilterType: DataFilterType): LiveData<Limit>
    fun setLimit(dataFilterType: DataFilterType, limit: Long)
    fun syncLimits()
    override fun getCallLimit(): Limit = getLimit(DataFilterType.OngoingCall)
    override fun getDataLimit(): Limit = getLimit(DataFilterType.MobileData)

    /**
     * The stored call limit is the minute count converted through TimeConversion, not the raw
     * minutes.
     */
    fun setNewCallLimit(min: Long) = updateLimit(DataFilterType.OngoingCall, TimeConversion.Type.Minute.toMillis(min))
    fun setNewDataLimit(mb: Long) = updateLimit(DataFilterType.MobileData, DataConversion.Type.Mb.toBytes(mb))

    fun setNewSmsLimit(sms: Int) = updateLimit(DataFilterType.OutgoingSms, sms.toLong())

    fun refresh() {
        DataFilterType.values().forEach {
            refresh(it)
        }
    }

    /**
     * Refreshes every filter type that DataFilterType.getByDataType returns for this single
     * DataType.
     */
    fun refresh(dataType: DataType) {
        DataFilterType.getByDataType(listOf(dataType)).forEach {
            refresh(it)
        }
    }

    /**
     * Writes the current value back unchanged; forceSync stays false, so no resync happens.
     */
    fun refresh(dataFilterType: DataFilterType) {
        updateLimit(dataFilterType, getLimit(dataFilterType).value)
    }

    /**
     * Other filter types, and these two without forceSync, are only stored.
     */
    fun updateLimit(dataFilterType: DataFilterType, limit: Long, forceSync: Boolean = false) {
        setLimit(dataFilterType, limit)
        when(dataFilterType) {
            DataFilterType.MobileData, DataFilterType.OngoingCall -> {
                if(forceSync) {
                    setSync(false)
                    syncLimits()
                }
            }
            else -> Unit
        }
    }
}
