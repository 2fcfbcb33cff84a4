package com.zalrobex.sdk.stats.domain.cell.identity

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat

interface CellCdmaIdentityStat : CellIdentityStat {
    val basestationId: Int
    val latitude: Int
    val longitude: Int
    val networkId: Int
    val systemId: Int

    /**
     * Uses only the decimal cellId, so 12345 gives "12345". Base station, network and system
     * ids take no part.
     */
    override val nonEncriptedCellId: String
        get() = cellId.toString()

    /**
     * Resolves through the shared instanceof chain, so this is CDMA unless the object also
     * implements an interface that chain checks earlier.
     */
    override val type: CellTypeStat
        get() = super.type
}
