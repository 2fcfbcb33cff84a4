package com.zalrobex.sdk.stats.domain.cell.identity

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat

interface CellNrSignalStat : CellSignalStat {
    val csiRsrp: Int
    val csiRsrq: Int
    val csiSinr: Int
    val ssRsrp: Int
    val ssRsrq: Int
    val ssSinr: Int

    /**
     * CellTypeStat.NR names this interface as its signal class, so it must stay a
     * CellSignalStat.
     */
    override val type: CellTypeStat
        get() = super.type
}
