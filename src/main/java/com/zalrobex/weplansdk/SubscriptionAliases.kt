package com.zalrobex.weplansdk

/**
 * Other names the subscription KPI code uses for existing types: a batch of records to send, the
 * request that sends it, and the market-share app events (as snapshot and as stored KPI).
 */
typealias SubscriptionEvent<DATA> = SyncableDataList<DATA>

typealias SubscriptionOutcome<RESPONSE> = CallbackRequest<RESPONSE>

typealias SubscriptionResult = AppUsageSnapshot

typealias SubscriptionData = Tagged
