/*
 * Converts a CellStat to a JSON string and back for storage. Both directions share one lazily
 * built Gson that hands CellStat handling to CellStatSerializer, and a null input gives a null
 * result.
 */
package com.zalrobex.sdk.stats.repository.database.converter

import com.zalrobex.sdk.stats.domain.cell.CellStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.sdk.stats.domain.cell.CellStatSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class CellStatConverter {

    fun from(stat: CellStat<CellIdentityStat, CellSignalStat>?): String? {
        return stat?.let { serializer.toJson(it, CellStat::class.java) }
    }

    fun to(json: String?): CellStat<CellIdentityStat, CellSignalStat>? {
        // Gson returns a plain CellStat here, so the cast to the identity and signal generic type
        // is not checked at runtime.
        return json?.let { serializer.fromJson(it, CellStat::class.java) as CellStat<CellIdentityStat, CellSignalStat>? }
    }

    companion object {
        private val serializer: Gson by lazy {
            GsonBuilder()
                .registerTypeAdapter(CellStat::class.java, CellStatSerializer())
                .create()
        }
    }

}
