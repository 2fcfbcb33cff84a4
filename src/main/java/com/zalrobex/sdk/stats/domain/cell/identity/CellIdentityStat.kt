package com.zalrobex.sdk.stats.domain.cell.identity

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellIdentityStat {
    val cellId: Long

    val nonEncriptedCellId: String

    /**
     * The first interface matched wins, so an object implementing several gets the earliest in
     * NR, LTE, WCDMA, GSM, CDMA order.
     */
    val type: CellTypeStat
        get() = when (this) {
            is CellNrIdentityStat -> CellTypeStat.NR
            is CellLteIdentityStat -> CellTypeStat.LTE
            is CellWcdmaIdentityStat -> CellTypeStat.WCDMA
            is CellGsmIdentityStat -> CellTypeStat.GSM
            is CellCdmaIdentityStat -> CellTypeStat.CDMA
            else -> CellTypeStat.UNKNOWN
        }

    /**
     * This placeholder implements none of the typed interfaces, so its type is UNKNOWN. Its id
     * is Integer.MAX_VALUE widened to long, which reads "2147483647".
     */
    object FakeCellIdentity : CellIdentityStat {
        override val cellId: Long get() = Int.MAX_VALUE.toLong()

        override val nonEncriptedCellId: String get() = cellId.toString()
    }
}
