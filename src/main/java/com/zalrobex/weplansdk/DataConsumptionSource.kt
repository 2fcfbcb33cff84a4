/*
 * Declares a source of per-slot data traffic totals, for mobile and for Wi-Fi, over a date window
 * that defaults to the current day. Each result is a DataConsumption2 whose byte totals are summed
 * from a map of counters keyed by an integer slot, and whose empty form reports nothing at all.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface DataConsumptionSource {

    /**
     * With no arguments the window runs from midnight today to that midnight plus one day minus
     * one millisecond, so 00:00:00.000 to 23:59:59.999; because end is derived from start, passing
     * only start gives that day's full span.
     */
    fun getMobileDataConsumptionDetail(
        start: WeplanDate = WeplanDateUtils.now().withTimeAtStartOfDay(),
        end: WeplanDate = start.withTimeAtStartOfDay().plusDays(1).minusMillis(1)
    ): DataConsumption2

    fun getWifiDataConsumptionDetail(
        start: WeplanDate = WeplanDateUtils.now().withTimeAtStartOfDay(),
        end: WeplanDate = start.withTimeAtStartOfDay().plusDays(1).minusMillis(1)
    ): DataConsumption2

    fun getWifiDataConsumption(
        start: WeplanDate = WeplanDateUtils.now().withTimeAtStartOfDay(),
        end: WeplanDate = start.withTimeAtStartOfDay().plusDays(1).minusMillis(1)
    ): DataConsumption2

    fun getMobileDataConsumption(
        start: WeplanDate = WeplanDateUtils.now().withTimeAtStartOfDay(),
        end: WeplanDate = start.withTimeAtStartOfDay().plusDays(1).minusMillis(1)
    ): DataConsumption2

    interface DataConsumption2 {
        /**
         * Sums over every slot, so slots {0: 100, 1: 50} give 150 and an empty map gives 0;
         * bytesOut below works the same way.
         */
        val bytesIn: Long
            get() = consumptionBySlot.values.map { it.bytesIn }.sum()
        val bytesOut: Long
            get() = consumptionBySlot.values.map { it.bytesOut }.sum()
        val consumptionBySlot: Map<Int, TrafficCounters>
        val startDate: WeplanDate
        val sessions: List<AppDataUsageBucket>

        /**
         * With no slots both totals are 0, and startDate is recomputed on every read, so it moves
         * to the next day after midnight.
         */
        object EmptyDataConsumption : DataConsumption2 {
            override val consumptionBySlot: Map<Int, TrafficCounters>
                get() = emptyMap()
            override val startDate: WeplanDate
                get() = WeplanDateUtils.now().withTimeAtStartOfDay()

            override val sessions: List<AppDataUsageBucket> = emptyList()
        }

        companion object {

            // Touches EmptyDataConsumption so it gets initialized
            private val begin = begin()

            /**
             * Naming the object on the next line is what loads it; the returned true is only
             * stored in begin.
             */
            private fun begin(): Boolean {
                EmptyDataConsumption
                return true
            }
        }
    }
}
