package com.zalrobex.sdk.stats.domain.cell.identity

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellNrIdentityStat : CellIdentityStat {
    val mcc: Int
    val mnc: Int
    val nci: Long
    val nrarfcn: Int
    val pci: Int
    val tac: Int

    /**
     * NR uses the NCI as its cell id.
     */
    override val cellId: Long
        get() = nci

    /**
     * MCC and MNC are formatted as in GSM, but the tail is cellId as plain decimal.
     */
    override val nonEncriptedCellId: String
        get() = mcc.toString().padStart(3, '0') + '-' + mnc.toString().padStart(2, '0') + '-' + cellId

    override val type: CellTypeStat
        get() = super.type
}
