package com.zalrobex.weplansdk

import android.content.Context

/**
 * The KPI managers that name themselves KpiController. All behaviour is BaseSubscriptionManager's.
 */
abstract class KpiController<KPI : SdkVersionInfo, SNAPSHOT>(
    context: Context,
    repository: SnapshotRepository2<SNAPSHOT, KPI>,
    delegate: SyncController? = null
) : BaseSubscriptionManager<KPI, SNAPSHOT>(context, repository, delegate)
