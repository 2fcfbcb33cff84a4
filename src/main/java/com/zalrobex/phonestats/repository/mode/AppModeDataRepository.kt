/*
 * Passes reads, live observation and updates of the app mode straight to the data source, and
 * substitutes a fallback when the source holds no current mode.
 */
package com.zalrobex.phonestats.repository.mode

import androidx.lifecycle.LiveData
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.domain.mode.AppModeRepository
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class AppModeDataRepository(private val appModeDataSource: AppModeDataSource<AppMode>)
    : AppModeRepository {

    /**
     * The fallback is not saved, has type Unknown and is unsynced, and both of its dates are the
     * moment this call built it.
     */
    override fun getCurrentAppMode(): AppMode = appModeDataSource.getCurrentAppMode() ?: object : AppMode{

        private val date: WeplanDate = WeplanDateUtils.now()

        override val currentType: AppMode.Type
            get() = AppMode.Type.Unknown

        override fun getCreatedAtDate(): WeplanDate = date

        override fun getUpdatedAtDate(): WeplanDate = date

        override fun synced(): Boolean = false
    }

    override fun getLiveCurrentAppMode(): LiveData<AppMode> = appModeDataSource.getCurrentLiveAppMode()

    override fun setAppMode(appModeType: AppMode.Type) {
        appModeDataSource.update(appModeType)
    }
}
