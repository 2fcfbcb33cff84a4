/*
 * Describes a WCDMA cell's identity values and builds from them a readable cell id string made of
 * four zero-padded parts joined by dashes. The cell type comes unchanged from the parent
 * interface.
 */
package com.zalrobex.sdk.stats.domain.cell.identity

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellWcdmaIdentityStat : CellIdentityStat {
    val mcc: Int
    val mnc: Int
    val lac: Int
    val cid: Int
    val psc: Int
    val uarfcn: Int

    override val nonEncriptedCellId: String
        get() {
            // Only the low 16 bits of the cell id are used
            val binaryCell = Integer.toBinaryString(cid).padStart(28, '0')
            // For example, mcc 234, mnc 15, lac 42 and cid 70000 give "234-15-00042-04464", since
            // 70000 − 65536 leaves 4464 in the low 16 bits.
            return (mcc.toString()
                .padStart(3, '0') + '-'.toString() + mnc.toString().padStart(2, '0') + '-'.toString()
                    + lac.toString().padStart(5, '0') + '-'.toString() + binaryCell.takeLast(16)
                .toLong(2).toString(10)
                .padStart(5, '0'))
        }

    override val type: CellTypeStat
        get() = super.type
}
