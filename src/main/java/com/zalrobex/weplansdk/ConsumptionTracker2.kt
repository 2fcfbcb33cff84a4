/*
 * Declares a consumption tracker that holds the latest cell status and turns a TimedSnapshot of
 * internet data into a TrafficStats2 for listeners. Each default method delegates to
 * ConsumptionHelper, passing the tracker so the helper can read cellStatus and call back into the
 * tracker's own methods. A consumption record is built only when cellStatus.cellData is non-null,
 * while the cell-consumption notification is always sent, even with null cell data.
 * CellStatusDefaults supplies fallback values that implementations can use for the status
 * properties.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface ConsumptionTracker2 : Listenable<ConsumptionTracker2.ConsumptionListener> {

    interface ConsumptionListener {
        /**
         * Called only when cell data exists and a TrafficStats2 could be built.
         */
        fun onConsumption(data: TrafficStats2)
        /**
         * Receives the raw snapshot and cell data that may be null.
         */
        fun onCellConsumption(totalInternetData: TimedSnapshot,
                              cellData: JsonEntity?)
    }

    interface CellStatus {

        val networkTypeValue: CoverageNetworkType
        val simConnectionStatus: SimConnectionStatus
        val connection: ConnectionType2
        val dataState: AppDescriptor?
        val cellData: JsonEntity?
        val callStatus: CallStatus
        val nrState: RestrictionState
        val lastUpdate: WeplanDate

        /**
         * Every function ignores its cellStatus argument and returns a fixed fallback. The
         * exception is getDefaultDate, which returns the current time at each call.
         */
        object CellStatusDefaults {
            fun getDefaultNetworkType(cellStatus: CellStatus): CoverageNetworkType {
                return CoverageNetworkType.NETWORK_TYPE_UNASSIGNED
            }

            fun getDefaultSimConnectionStatus(cellStatus: CellStatus): SimConnectionStatus {
                return SimConnectionStatus.NetworkIdentityDefaults.instance
            }

            fun getDefaultConnection(cellStatus: CellStatus): ConnectionType2 {
                return ConnectionType2.UNKNOWN
            }

            fun getDefaultDate(cellStatus: CellStatus): WeplanDate {
                return WeplanDateUtils.now()
            }

            fun getDefaultNrState(cellStatus: CellStatus): RestrictionState {
                return RestrictionState.None
            }

            fun getDefaultCallStatus(cellStatus: CellStatus): CallStatus {
                return CallStatus.Unknown
            }

            fun getDefaultCellData(cellStatus: CellStatus): JsonEntity? {
                return null
            }

            fun getDefaultDataState(cellStatus: CellStatus): AppDescriptor? {
                return null
            }
        }
    }

    /**
     * The helpers read this property again on every access rather than caching it.
     */
    val cellStatus: CellStatus

    /**
     * Returns true when either value is negative, by delegating to hasNegativeValues. For example,
     * firstSeenMillis -5 gives true, and 10 and 20 give false.
     */
    fun isValid(data: TimestampedCellState): Boolean = ConsumptionHelper.hasNegativeValues(this, data)

    fun buildConsumption(cellData: JsonEntity,
                         simConnectionStatus: SimConnectionStatus,
                         totalInternetData: TimedSnapshot,
                         callStatus: CallStatus,
                         nrState: RestrictionState): TrafficStats2 =
        ConsumptionHelper.buildConsumptionFrom(this, cellData, simConnectionStatus, totalInternetData, callStatus, nrState)

    /**
     * Returns null when cellStatus.cellData is null.
     */
    fun getConsumption(internetData: TimedSnapshot): TrafficStats2? = ConsumptionHelper.getConsumptionOrNull(this, internetData)

    /**
     * Milliseconds since cellStatus.lastUpdate. For example, now 10_000 and lastUpdate 7_500 give
     * 2_500. The result is negative if lastUpdate lies in the future.
     */
    fun getElapsedSinceCell(): Long = ConsumptionHelper.getElapsedSinceCell(this)

    /**
     * True for every network type except NETWORK_TYPE_UNASSIGNED.
     */
    fun hasNetworkType(): Boolean = ConsumptionHelper.hasNetworkType(this)

    fun notifyConsumption(consumptionListener: ConsumptionListener, internetData: TimedSnapshot) =
        ConsumptionHelper.notifyConsumption(this, consumptionListener, internetData)

    fun notifyCellConsumption(consumptionListener: ConsumptionListener, internetData: TimedSnapshot) =
        ConsumptionHelper.notifyCellConsumption(this, consumptionListener, internetData)

    /**
     * This extension is declared inside the interface, so it can only be called where a
     * ConsumptionTracker2 is in scope. this@ConsumptionTracker2 is the tracker and this is the
     * snapshot.
     */
    fun TimedSnapshot.toSafeConsumptionData(): TimedSnapshot = ConsumptionHelper.toSafeConsumptionData(this@ConsumptionTracker2, this)

    /**
     * The helpers take the tracker explicitly and call back through its interface methods
     * (isValid, getConsumption, buildConsumption), so an implementation that overrides those
     * methods changes the helpers' results.
     */
    object ConsumptionHelper {
        fun getElapsedSinceCell(tracker2: ConsumptionTracker2): Long {
            return WeplanDateUtils.nowMillis().minus(tracker2.cellStatus.lastUpdate.millis)
        }

        fun buildConsumptionFrom(tracker2: ConsumptionTracker2,
                                 cellData: JsonEntity,
                                 simConnectionStatus: SimConnectionStatus,
                                 totalInternetData: TimedSnapshot,
                                 callStatus: CallStatus,
                                 nrState: RestrictionState): TrafficStats2 {
            // The value of the last setter in the chain is returned as the TrafficStats2. setBytes
            // receives lastUpdateMillis first and firstSeenMillis second, so swapping them changes
            // the record.
            return ConnectionSnapshot3.Builder()
                .setTimeDelta(totalInternetData.duration)
                .setConnectionType(totalInternetData.connectionType)
                .setNetworkType(totalInternetData.coverageNetworkType)
                .setDate(totalInternetData.date)
                .setBytes(totalInternetData.lastUpdateMillis, totalInternetData.firstSeenMillis)
                .setWifi(totalInternetData.connectionStatus)
                .setDataRoaming(totalInternetData.roamingType)
                .setDataSimConnectionStatus(simConnectionStatus)
                .setCallStatus(callStatus)
                .setNrState(nrState)
                .setCellData(cellData)
        }


        fun notifyConsumption(tracker2: ConsumptionTracker2, consumptionListener: ConsumptionListener, internetData: TimedSnapshot) {
            // When getConsumption returns null, the listener is not called at all.
            tracker2.getConsumption(internetData)?.run {
                consumptionListener.onConsumption(this)
            }
        }

        fun hasNegativeValues(tracker2: ConsumptionTracker2, data: TimestampedCellState): Boolean {
            // Zero counts as non-negative, so firstSeenMillis 0 and lastUpdateMillis 0 give false.
            return data.firstSeenMillis < 0 || data.lastUpdateMillis < 0
        }



        fun getConsumptionOrNull(tracker2: ConsumptionTracker2, internetData: TimedSnapshot): TrafficStats2? {
            // cellData is read once into it. simConnectionStatus, callStatus and nrState are each
            // read from cellStatus at the time of the call.
            return tracker2.cellStatus.cellData?.let {
                tracker2.buildConsumption(it,
                    tracker2.cellStatus.simConnectionStatus,
                    internetData,
                    tracker2.cellStatus.callStatus,
                    tracker2.cellStatus.nrState)
            }
        }

        fun hasNetworkType(tracker2: ConsumptionTracker2): Boolean {
            return tracker2.cellStatus.networkTypeValue != CoverageNetworkType.NETWORK_TYPE_UNASSIGNED
        }

        fun notifyCellConsumption(tracker2: ConsumptionTracker2, consumptionListener: ConsumptionListener, internetData: TimedSnapshot) {
            // Unlike notifyConsumption, this forwards even when cellData is null.
            consumptionListener.onCellConsumption(internetData, tracker2.cellStatus.cellData)
        }

        fun toSafeConsumptionData(tracker2: ConsumptionTracker2, internetData: TimedSnapshot): TimedSnapshot {
            // The two adjusted values are computed once, when the object is created. All other
            // getters delegate to internetData on each call.
            return object : TimedSnapshot {
                /**
                 * Here validCell is true when a value is negative, following isValid.
                 */
                private val validCell = tracker2.isValid(internetData)
                /**
                 * For example, firstSeenMillis -5 with lastUpdateMillis 100 makes validCell true,
                 * so both returned values become 0. Values 10 and 20 make it false, so 10 and 20
                 * pass through unchanged.
                 */
                private val safeBytesOut = if (validCell) 0L else internetData.firstSeenMillis
                private val safeBytesIn = if (!validCell) internetData.lastUpdateMillis else 0L

                override fun getLastUpdateMillis(): Long = safeBytesIn
                override fun getFirstSeenMillis(): Long = safeBytesOut
                override fun getRoamingType(): RoamingType = internetData.roamingType
                override fun getDuration(): Long = internetData.duration
                override fun getConnectionStatus(): AppDescriptor? = internetData.connectionStatus
                override fun getDate(): WeplanDate = internetData.date
                override fun getCoverageNetworkType(): CoverageNetworkType = internetData.coverageNetworkType
                override fun getConnectionType(): ConnectionType2 = internetData.connectionType

            }
        }
    }

}
