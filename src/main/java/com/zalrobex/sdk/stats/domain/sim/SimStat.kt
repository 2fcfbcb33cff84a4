package com.zalrobex.sdk.stats.domain.sim

/**
 * One SIM subscription.
 */
interface SimStat {
    val carrierName: String
    val countryIso: String
    val displayName: String
    val mcc: Int
    val mnc: Int
    val simState: SimStateStat
    val slotIndex: Int
    val subscriptionId: Int
    val tintColor: Int

    object Unknown : SimStat {
        override val carrierName: String = ""
        override val countryIso: String = ""
        override val displayName: String = ""
        override val mcc: Int = -1
        override val mnc: Int = -1
        override val simState: SimStateStat = SimStateStat.Unknown
        override val slotIndex: Int = -1
        override val subscriptionId: Int = -1
        override val tintColor: Int = 0
    }
}
