/*
 * Keeps usage limits for each filter type in a data source, and tracks their server sync state in
 * private shared preferences. Those preferences hold a sync flag and the time it last changed.
 * syncLimits sends that time with the call and data limits through the API. On success it marks
 * the limits synced, which also refreshes the stored time.
 */
package com.zalrobex.phonestats.repository.limit

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import com.zalrobex.phonestats.api.ApiCall
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class LimitRepository(
    private val context: Context,
    private val limitDataSource: LimitDataSource<Limit>,
    private val apiCall: ApiCall
) : com.zalrobex.phonestats.domain.limit.LimitRepository {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
    }

    /**
     * If setSync has never run, no time is stored and the date is built from 0 millis.
     */
    override fun getLastUpdateDate(): WeplanDate {
        return WeplanDate(
            millis = preferences.getLong(LIMIT_UPDATE_TIME, 0)
        ).toLocalDate()
    }

    override fun getLimit(dataFilterType: DataFilterType): Limit {
        return limitDataSource.getLimitOfType(dataFilterType)
    }

    override fun getLiveLimit(dataFilterType: DataFilterType): LiveData<Limit> {
        return limitDataSource.getLiveLimitOfType(dataFilterType)
    }

    override fun isSync(): Boolean {
        // With no stored flag, this defaults to true only when neither the mobile data limit nor
        // the ongoing call limit is set, so there is nothing to send.
        return preferences.getBoolean(LIMIT_SYNC_STATUS, !hasSyncableLimits())
    }

    private fun hasSyncableLimits(): Boolean {
        return getLimit(DataFilterType.MobileData).isSet || getLimit(DataFilterType.OngoingCall).isSet
    }

    override fun setLimit(dataFilterType: DataFilterType, dataUsageInBytes: Long) {
        limitDataSource.updateLimitOfType(dataFilterType, dataUsageInBytes)
    }

    override fun setSync(sync: Boolean) {
        // Every change of the flag, to true or false, also stamps the current time that
        // getLastUpdateDate later reports.
        val editor = preferences.edit()
        editor.putBoolean(LIMIT_SYNC_STATUS, sync)
        editor.putLong(LIMIT_UPDATE_TIME, WeplanDateUtils.nowMillis())
        editor.apply()
    }

    override fun syncLimits() {
        // A failure is only logged, and the stored flag stays as it was.
        apiCall.sendAllowance(getLastUpdateDate(), getCallLimit(), getDataLimit())
            .get({ code, body -> Logger.warning("Limits not synced: $code $body") }) { setSync(true) }
    }

    companion object {
        private const val LIMIT_SYNC_STATUS = "LimitSyncStatus"
        private const val LIMIT_UPDATE_TIME = "LimitUpdateTime"
        private const val PREFS_FILE = "StatsMe"
    }
}
