package com.zalrobex.sdk.stats.domain.cell.signal

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellCdmaSignalStat : CellSignalStat {
    val cdmaDbm: Int
    val cdmaEcio: Int
    val cdmaLevel: Int
    val evdoDbm: Int
    val evdoEcio: Int
    val evdoLevel: Int
    val evdoSnr: Int

    /**
     * The CDMA type comes from the shared instanceof chain. An object that also implements the NR, LTE, WCDMA or GSM interface gets that type instead.
     */
    override val type: CellTypeStat
        get() = super.type
}
