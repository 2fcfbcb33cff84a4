/*
 * Holds the bookkeeping shared by stored stats records: an id, the record's date, creation and
 * update times with readable formatted copies, and an update counter. Subclasses fill their
 * payload through bind. init stamps the dates once on creation, refreshUpdateInfo moves the update
 * time and count on later writes, and the UpdatableStats getters return these fields.
 */
package com.zalrobex.sdk.stats.repository.database.entity

import com.zalrobex.sdk.stats.repository.UpdatableStats
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

abstract class BaseEntity<DATA> : UpdatableStats {

    var localUpdateCount: Int = 0

    var localDate: WeplanDate = WeplanDate()
    var localDateReadable: String? = null

    var localCreationDate: WeplanDate = WeplanDate()
    var localCreationDateReadable: String? = null

    var localUpdateDate: WeplanDate = WeplanDate()
    var localUpdateDateReadable: String? = null

    var localId: Int = 0

    // Setups all dates when first time create
    fun init(date: WeplanDate) {
        // Creation and update times share one now() value, while localDate keeps the caller's
        // date, which may differ from it.
        val currentDate = WeplanDateUtils.now()
        localCreationDate = currentDate
        localCreationDateReadable = WeplanDateUtils.formatDateTime(currentDate)
        localUpdateDate = currentDate
        localUpdateDateReadable = WeplanDateUtils.formatDateTime(currentDate)
        localDate = date
        localDateReadable = WeplanDateUtils.formatDateTime(date)
    }

    abstract fun bind(data: DATA)

    object Field {
        const val DATE = "date"
        const val TIMESTAMP = "timestamp"

        const val CREATION_DATE = "creation_date"
        const val CREATION_TIMESTAMP = "creation_timestamp"

        const val UPDATE_DATE = "update_date"
        const val UPDATE_TIMESTAMP = "update_timestamp"

        const val UPDATE_COUNT = "update_count"
    }

    /**
     * Leaves creation and localDate untouched, so init followed by two refreshes gives an update
     * count of 2.
     */
    override fun refreshUpdateInfo() {
        val currentDate = WeplanDateUtils.now()
        localUpdateDate = currentDate
        localUpdateDateReadable = WeplanDateUtils.formatDateTime(currentDate)
        localUpdateCount++
    }

    override fun getUpdateDate(): WeplanDate = localUpdateDate

    override fun getCreationDate(): WeplanDate = localCreationDate

    override fun getDate(): WeplanDate = localDate

    override fun getUpdateCount(): Int = localUpdateCount

    override fun getId(): Int = localId
}
