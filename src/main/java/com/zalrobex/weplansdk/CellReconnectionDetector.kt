/*
 * Counts returns to an earlier cell. For each traffic snapshot it finds or creates the cell record
 * for the snapshot's aggregation period. It calls onFinish on that record when the snapshot's cell
 * was already seen in the period but differs from the cell recorded last. CellIdTracker holds the
 * ids seen in the current period and is emptied when the period changes, while lastCellData lives
 * in the companion object and is shared by all instances. The reconnection check must read
 * lastCellData before addSnapshot overwrites it.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

// The cell a traffic snapshot was taken on
private val TrafficStats2.cellInfo: JsonEntity get() = connectionInfo

class CellReconnectionDetector<CELL_DATA : CellDataSource.CellDataListener>(
    private val cellDataSource: CellDataSource<CELL_DATA>,
    private val showMessage: (String) -> Unit = {}
) : BaseKpiRepository<TrafficStats2, CellCreationInfo>(cellDataSource as KpiRepository<CellCreationInfo>),
    CellEventSource3 {

    // Cell ids seen within one aggregation period; shouldIncreaseReconnectionCounter adds an id
    // only when it is absent, so each id is stored once.
    private class CellIdTracker {
        private var periodMillis: Long = WeplanDateUtils.nowMillis()
        private val cellIds = ArrayList<Long>()

        fun updatePeriod(period: Long) {
            // Any change of period forgets every id, so a return to a cell is only counted within
            // the same period.
            if (this.periodMillis != period) {
                cellIds.clear()
                this.periodMillis = period
            }
        }

        fun addCell(cellSnapshot: TrafficStats2): Boolean = cellIds.add(cellSnapshot.cellInfo.cellId)

        fun containsCell(cellSnapshot: TrafficStats2): Boolean =
            cellIds.contains(cellSnapshot.cellInfo.cellId)
    }

    // A snapshot with no duration and no bytes in either direction is dropped by addSnapshot
    // before any cell bookkeeping.
    private fun hasTraffic(snapshot: TrafficStats2): Boolean {
        return snapshot.durationMillis > 0
                || snapshot.bytesIn > 0
                || snapshot.bytesOut > 0
    }

    private val reconnectionTracker = CellIdTracker()

    // These are custom getters, so the defaults are looked up again on every access.
    override val storage: AppUsageResolver<TrafficStats2, CellCreationInfo>
        get() = CellEventSource3.CellEventSourceDefaults.getSourceFactory(this)
    override val filter: StorageLimits get() = CellEventSource3.CellEventSourceDefaults.getReadPolicy(this)
    override val source2: AggregationPolicy get() = CellEventSource3.CellEventSourceDefaults.getPersistence(this)

    private fun shouldIncreaseReconnectionCounter(
        snapshot: TrafficStats2,
        dateMillis: Long,
        granularityInMinutes: Int
    ): Boolean {
        val previousCellData: CellCreationInfo? = lastCellData
        val hasPreviousCellData = reconnectionTracker.containsCell(snapshot)
        val isDifferentCellId = previousCellData != null
                && snapshot.cellInfo.cellId != previousCellData.cellInfo.cellId
        Logger.tag("CellReconnection").info("Check cell previous(" +
                "${previousCellData?.cellInfo?.cellId}, " +
                "${previousCellData?.cellInfo?.type}), " +
                "current(" +
                "${snapshot.cellInfo.cellId}, " +
                "${snapshot.cellInfo.type}) -> " +
                "HasPreviousCellData: $hasPreviousCellData, " +
                "isDifferentCellId:  $isDifferentCellId, " +
                "hasToIncreaseReconnectionCounter: ${hasPreviousCellData && isDifferentCellId}"
        )
        if (!hasPreviousCellData) {
            reconnectionTracker.addCell(snapshot)
        }
        // Example within one period: cells A, B, A give false (A added), false (B added), then
        // true, because A is already tracked and the last cell is B. A second A right after would
        // give false, since the ids match.
        return hasPreviousCellData && isDifferentCellId
    }

    override fun addSnapshot(snapshot: TrafficStats2, sdkSubscription: SdkSubscription) {
        if (!hasTraffic(snapshot)) {
            return
        }

        /**
         * Update or create new CELL Data @ startTime
         */
        val dateStart = generationPolicy.getAggregationDate(snapshot.startDate).toLocalDate()
        val granularity = generationPolicy.granularityInMinutes

        // Must run before the check below, so that ids from an earlier period don't count.
        reconnectionTracker.updatePeriod(dateStart.millis)

        // onCellChanged runs only on a non-null result from createCellData; when that returns
        // null, createCellDataAt supplies the record for the period start instead.
        val cellDataReadable =
            cellDataSource.createCellData(
                dateStart.millis,
                granularity,
                snapshot,
                sdkSubscription
            )
                ?.apply { onCellChanged(snapshot) }
                ?: cellDataSource.createCellDataAt(
                    snapshot,
                    dateStart,
                    granularity,
                    sdkSubscription
                )

        if (shouldIncreaseReconnectionCounter(snapshot, dateStart.millis, granularity)) {
            val message = "Increasing counter of cell: ${cellDataReadable.cellInfo.cellId}"
            Logger.tag("CellReconnection").info(message)
            showMessage(message)
            cellDataReadable.onFinish()
        }

        Logger.tag("CellReconnection").info("Updating cellDataReadable to " +
                "${cellDataReadable.cellInfo.cellId} -> " +
                "${cellDataReadable.cellInfo.type}" +
                "  Connection: ${cellDataReadable.serviceState}, " +
                "bytes: ${cellDataReadable.bytesIn + cellDataReadable.bytesOut}")
        Logger.tag("Tethering").info("Snapshot: ${snapshot.cellInfo.cellId} -> ${snapshot.cellInfo.type}, " +
                "Connection: ${snapshot.serviceState}, " +
                "bytes: ${snapshot.bytesIn + snapshot.bytesOut}")

        lastCellData = cellDataReadable
        cellDataSource.addCellData(cellDataReadable)
    }

    companion object {
        private var lastCellData: CellCreationInfo? = null
    }
}
