package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDateUtils

interface SnapshotRepository2<SNAPSHOT, DATA: SdkVersionInfo>:
    SnapshotRecorder<SNAPSHOT>, SyncableRepository<DATA> {

    val storage: AppUsageResolver<SNAPSHOT, DATA>
    val filter: StorageLimits
    val settings: SnapshotSettings

    /**
     * Returns records from epoch up to one granularity before now. With 15 minutes at 10:00, that
     * is everything up to 9:45.
     */
    fun getDataInLastGranularity(): List<DATA> = findBetween(0L, WeplanDateUtils.now().minusMinutes(source.granularityInMinutes).millis)

    /**
     * Expired once a full granularity has passed since lastUpdate.
     */
    fun isExpired(): Boolean = lastUpdate.plusMinutes(source.granularityInMinutes).isBeforeNow()
}
