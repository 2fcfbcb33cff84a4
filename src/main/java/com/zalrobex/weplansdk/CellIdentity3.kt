/*
 * Describes an LTE cell identity and supplies static default implementations for it. The radio
 * technology comes from the EARFCN, the cell type is fixed to LTE, and the cell id text is built
 * by splitting the 28-bit cell id into two fields.
 */
package com.zalrobex.weplansdk

interface CellIdentity3 : CellIdentityWrapper {

    val radioTech: RadioTechnology
    val earfcn: Int
    val pci: Int
    val ci: Int
    val mcc: Int
    val mnc: Int
    val tac: Int
    val frequencyBand: Int

    object CellIdentityDefaults {

        @JvmStatic fun radioTechOf(cellIdentity: CellIdentity3): RadioTechnology {
            return RadioTechnology.fromEarfcn(cellIdentity.earfcn)
        }

        @JvmStatic fun cellTypeOf(cellIdentity: CellIdentity3): NetworkType {
            return NetworkType.LTE
        }

        @JvmStatic fun mccOf(cellIdentity: CellIdentity3): Int {
            return cellIdentity.mcc
        }

        @JvmStatic fun mncOf(cellIdentity: CellIdentity3): Int {
            return cellIdentity.mnc
        }

        /**
         * The binary ci is padded to 28 digits. The first 20 bits become the 7-digit third field
         * and the last 8 bits the 3-digit fourth field; e.g. mcc 214, mnc 7 and ci 256 give
         * 214-07-0000001-000.
         */
        @JvmStatic fun formatCellId(cellIdentity: CellIdentity3): String {

            val cellIdInBinary =
                Integer.toBinaryString(cellIdentity.ci)
                    .padStart(28, '0')

            val mcc = cellIdentity.mcc
                .toString()
                .padStart(3, '0')

            val mnc = cellIdentity.mnc
                .toString()
                .padStart(2, '0')

            val ecid = cellIdInBinary.substring(0, 20)
                .toLong(2)
                .toString(10)
                .padStart(7, '0')

            val cid = cellIdInBinary.substring(20)
                .toLong(2)
                .toString(10)
                .padStart(3, '0')

            return "$mcc-$mnc-$ecid-$cid"
        }

        @JvmStatic fun cellClassOf(cellIdentity: CellIdentity3): Class<*> {
            return CellIdentityWrapper.CellClassHelper.getCellClass(cellIdentity)
        }
    }
}
