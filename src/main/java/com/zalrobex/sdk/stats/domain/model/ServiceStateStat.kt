package com.zalrobex.sdk.stats.domain.model

import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat

/**
 * Voice and data service state of one SIM.
 */
interface ServiceStateStat {
    val channel: Int
    val cellIdentity: CellIdentityStat?
    val dataCoverage: CoverageStat
    val dataRadioTechnology: RadioStat
    val voiceCoverage: CoverageStat
    val voiceRadioTechnology: RadioStat

    object Unknown : ServiceStateStat {
        override val channel: Int = -1
        override val cellIdentity: CellIdentityStat? = null
        override val dataCoverage: CoverageStat = CoverageStat.COVERAGE_UNKNOWN
        override val dataRadioTechnology: RadioStat = RadioStat.RADIO_UNKNOWN
        override val voiceCoverage: CoverageStat = CoverageStat.COVERAGE_UNKNOWN
        override val voiceRadioTechnology: RadioStat = RadioStat.RADIO_UNKNOWN
    }
}
