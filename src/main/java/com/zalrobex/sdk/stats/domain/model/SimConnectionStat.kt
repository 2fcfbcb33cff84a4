package com.zalrobex.sdk.stats.domain.model

/**
 * Operators of the SIM and of the network it is attached to.
 */
interface SimConnectionStat {
    val simOperator: String
    val simOperatorName: String
    val networkOperator: String
    val networkOperatorName: String

    object Unknown : SimConnectionStat {
        override val simOperator: String = ""
        override val simOperatorName: String = ""
        override val networkOperator: String = ""
        override val networkOperatorName: String = ""
    }
}
