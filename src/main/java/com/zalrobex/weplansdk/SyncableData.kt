/*
 * Describes syncable data; lastUpdate is date, or the current time at each read when date is null.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface SyncableData {

    val date: WeplanDate?
    val lastUpdate: WeplanDate
        get() = date ?: WeplanDateUtils.now()
    val syncPolicy: StorageLimits
    val isSyncEnabled: Boolean

}
