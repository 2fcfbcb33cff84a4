/*
 * Describes a WCDMA cell identity and adds extension helpers that map its fields to generic names
 * and render a fixed-width mcc-mnc-lac-cid string.
 */
package com.zalrobex.weplansdk

interface WcdmaCellIdentity2 : CellIdentityWrapper {
    val mcc: Int
    val mnc: Int
    val lac: Int
    val cid: Int
    val uarfcn: Int
    val psc: Int

    object WcdmaCellIdentityDefaults {

        val WcdmaCellIdentity2.mobileCountryCode: Int
            get() = mcc

        val WcdmaCellIdentity2.mobileNetworkCode: Int
            get() = mnc

        val WcdmaCellIdentity2.radioType: NetworkType
            get() = NetworkType.WCDMA

        /**
         * Pads mcc to 3 digits, mnc to 2, lac to 5 and the reduced cid to 5. For example, mcc 214,
         * mnc 7, lac 1234 and cid 0x1234567 give 214-07-01234-17767, since the low 16 bits 0x4567
         * equal 17767.
         */
        fun WcdmaCellIdentity2.toCellIdString(): String {
            return StringBuilder()
                .append(mcc.toString().padStart(3, '0'))
                .append('-')
                .append(mnc.toString().padStart(2, '0'))
                .append('-')
                .append(lac.toString().padStart(5, '0'))
                .append('-')
                .append(
                    // Only the lower 16 bits of the 28-bit cell id are kept
                    Integer.toBinaryString(cid)
                        .padStart(28, '0')
                        .takeLast(16)
                        .toLong(2)
                        .toString(10)
                        .padStart(5, '0')
                )
                .toString()
        }

    }
}
