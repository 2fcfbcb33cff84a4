package com.zalrobex.sdk.stats.domain.cell.signal

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellLteSignalStat : CellSignalStat {
    val cqi: Int
    val rsrp: Int
    val rsrq: Int
    val rssnr: Int
    val signalStrength: Int
    val timingAdvance: Int

    /**
     * Resolved by the shared instanceof chain, where LTE ranks below only NR.
     */
    override val type: CellTypeStat
        get() = super.type
}
