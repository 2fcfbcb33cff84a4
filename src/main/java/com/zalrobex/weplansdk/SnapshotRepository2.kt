/*
 * Repository of snapshots that also syncs aggregated data, with time defaults driven by the
 * source's granularity in minutes.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface SnapshotRepository2<SNAPSHOT, DATA: SdkVersionInfo>:
    SnapshotRecorder<SNAPSHOT>, SyncableRepository<DATA> {

    val storage: AppUsageResolver<SNAPSHOT, DATA>
    val filter: StorageLimits
    val source2: AggregationPolicy

    /**
     * Returns items from epoch 0 up to one granularity before now; with 15 minutes at 10:30, items
     * up to 10:15.
     */
    fun getDataInLastGranularity(): List<DATA> = SnapshotRepositoryHelper.getDataInLastGranularity(this)

    fun isExpired(): Boolean = SnapshotRepositoryHelper.isExpired(this)

    /**
     * The defaults above, also callable from Java implementations that override them.
     */
    object SnapshotRepositoryHelper {
        @JvmStatic
        fun <DATA : SdkVersionInfo> getDataInLastGranularity(repository: SnapshotRepository2<*, DATA>): List<DATA> =
            repository.findBetween(0L, WeplanDateUtils.now().minusMinutes(repository.source.granularityInMinutes).millis)

        // True once a full granularity has passed since lastUpdate; with an update at 10:00 and 15
        // minutes, true after 10:15.
        @JvmStatic
        fun isExpired(repository: SnapshotRepository2<*, *>): Boolean =
            repository.lastUpdate.plusMinutes(repository.source.granularityInMinutes).isBeforeNow()

        @JvmStatic
        fun getLastUpdateDate(repository: SnapshotRepository2<*, *>): WeplanDate = repository.lastUpdate
    }
}
