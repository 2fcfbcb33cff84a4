package com.zalrobex.sdk.stats.domain.model

/**
 * Service state together with the subscription it belongs to.
 */
interface SimServiceStateStat : ServiceStateStat {
    val subscriptionId: Int
}
