package com.zalrobex.sdk.stats.domain.cell.signal

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellNrSignalStat

interface CellSignalStat {
    val asuLevel: Int
    val dbm: Int
    val level: Int

    /**
     * The order of checks decides the result when an object implements several signal
     * interfaces: NR, then LTE, WCDMA, GSM and CDMA. Anything else gives UNKNOWN.
     */
    val type: CellTypeStat
        get() = when (this) {
            is CellNrSignalStat -> CellTypeStat.NR
            is CellLteSignalStat -> CellTypeStat.LTE
            is CellWcdmaSignalStat -> CellTypeStat.WCDMA
            is CellGsmSignalStat -> CellTypeStat.GSM
            is CellCdmaSignalStat -> CellTypeStat.CDMA
            else -> CellTypeStat.UNKNOWN
        }
}
