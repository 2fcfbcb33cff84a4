/*
 * Declares two ways to get the current cell statistics, optionally limited to one SIM slot: a
 * blocking call that may throw InterruptedException, and a callback-based one.
 */
package com.zalrobex.sdk.stats.repository.sdk.cell

import com.zalrobex.sdk.stats.domain.cell.CellStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat

interface CellStatRepository {

    @Throws(InterruptedException::class)
    fun getCurrent(simSlot: Int? = null): List<CellStat<CellIdentityStat, CellSignalStat>>

    fun getCurrent(simSlot: Int? = null, callback: (List<CellStat<CellIdentityStat, CellSignalStat>>) -> Unit)

}
