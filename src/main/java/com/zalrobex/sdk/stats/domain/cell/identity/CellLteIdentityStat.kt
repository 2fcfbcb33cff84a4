/*
 * Describes an LTE cell's identity values and builds from them a readable cell id string. The
 * string joins the country code, the network code and the two parts of the cell identity. The cell
 * type comes unchanged from the parent interface.
 */
package com.zalrobex.sdk.stats.domain.cell.identity

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellLteIdentityStat : CellIdentityStat {
    val mcc: Int
    val mnc: Int
    val ci: Int
    val pci: Int
    val tac: Int
    val earfcn: Int

    override val nonEncriptedCellId: String
        get() {
            // The 28-bit cell identity is split into its first 20 bits and its last 8 bits
            val binaryCell = Integer.toBinaryString(ci).padStart(28, '0')

            // For example, mcc 310, mnc 26 and ci 1000 give "310-26-0000003-232", because 1000 is
            // 3 × 256 + 232. The parts are zero-padded to 3, 2, 7 and 3 digits.
            return (mcc.toString()
                .padStart(3, '0') + '-'.toString() + mnc.toString().padStart(2, '0') + '-'.toString()
                    + binaryCell.substring(0, 20).toLong(2).toString(10)
                .padStart(7, '0') + '-'.toString() + binaryCell.substring(20)
                .toLong(2).toString(10).padStart(3, '0'))
        }

    override val type: CellTypeStat
        get() = super.type
}
