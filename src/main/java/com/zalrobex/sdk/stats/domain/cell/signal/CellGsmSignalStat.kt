package com.zalrobex.sdk.stats.domain.cell.signal

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellGsmSignalStat : CellSignalStat {
    val bitErrorRate: Int
    val signalStrength: Int
    val timingAdvance: Int

    /**
     * Resolved by the shared instanceof chain, where GSM ranks below NR, LTE and WCDMA.
     */
    override val type: CellTypeStat
        get() = super.type
}
