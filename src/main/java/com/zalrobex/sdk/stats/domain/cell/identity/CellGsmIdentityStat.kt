package com.zalrobex.sdk.stats.domain.cell.identity

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellGsmIdentityStat : CellIdentityStat {
    val arfcn: Int
    val bsic: Int
    val cid: Int
    val lac: Int
    val mcc: Int
    val mnc: Int

    /**
     * Fields appear in MCC-MNC-LAC-CID order. Arfcn and bsic take no part, so cells that
     * differ only in those share an id.
     */
    override val nonEncriptedCellId: String
        get() = mcc.toString().padStart(3, '0') + '-' + mnc.toString().padStart(2, '0') + '-' +
                lac.toString().padStart(5, '0') + '-' + cid.toString().padStart(5, '0')

    override val type: CellTypeStat
        get() = super.type
}
