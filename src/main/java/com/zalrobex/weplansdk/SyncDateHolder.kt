/*
 * Keeps the last sync date, defaulting updates to now, and exposes the sync status.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface SyncDateHolder {
    fun getSyncStatus(): AppInstallConfig

    fun updateLastSyncDate(date: WeplanDate = WeplanDateUtils.now())

    fun getLastSyncDate(): WeplanDate
}
