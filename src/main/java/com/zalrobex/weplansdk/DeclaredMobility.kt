/*
 * Acts as an event source whose current data is fixed when the object loads, as
 * ActivityType.UNINITIALIZED stamped with the time then; start and stop do nothing, and nothing
 * here replaces it.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

object DeclaredMobility : BaseEventSource<MobilityData>() {

    private var currentData: MobilityData = DeclaredMobilityData(WeplanDateUtils.now(), ActivityType.UNINITIALIZED)

    override fun startMonitoring() {
    }

    override fun stopMonitoring() {
    }

    override fun getCurrentData(): MobilityData {
        return currentData
    }

    /**
     * date is accepted but not kept, so toString shows only the label.
     */
    private class DeclaredMobilityData(date : WeplanDate, private val mobility: ActivityType) : MobilityData {
        override fun toString(): String {
            return "Declared Mobility: ${mobility.label}"
        }
    }
}
