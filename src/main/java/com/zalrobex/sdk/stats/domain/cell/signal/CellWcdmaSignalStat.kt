package com.zalrobex.sdk.stats.domain.cell.signal

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellWcdmaSignalStat : CellSignalStat {
    val bitErrorRate: Int
    val ecNo: Int
    val rscp: Int
    val rssi: Int

    /**
     * Resolved by the shared instanceof chain, where WCDMA ranks below NR and LTE.
     */
    override val type: CellTypeStat
        get() = super.type
}
