/*
 * Turns consecutive battery readings into snapshot records for registered listeners. onEvent
 * accepts a battery reading or a refresh trigger. handleBatteryInfo pairs that reading with the
 * previous one kept in LastBatteryDataManager and, when both are available, builds a
 * BatterySnapshot that carries battery levels and the elapsed time under CellSnapshot2 getter
 * names. The new reading then becomes the previous one, whether or not a snapshot was sent.
 * Dependencies from eventDetectorProvider are created lazily on first use.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import kotlin.math.max
import kotlin.math.min

class BatterySnapshotDetector(private val sdkSubscription: SdkSubscription,
                              private val telephonyRepository: TelephonyRepository,
                              private val eventDetectorProvider: EventDetectorProvider): SdkJob<CellSnapshot2> {

    /**
     * Reads each battery value once and stamps the current time at construction, pairing them with
     * the given cell data.
     */
    class BatteryLastDataSnapshot(batteryInfo: BatteryInfo,
                                  private val cellData: JsonEntity?): BatteryLastData {
        private val level = batteryInfo.getCapacity()
        private val status = batteryInfo.getStatus()
        private val temperatureTenths = batteryInfo.getTemperatureTenths()
        private val health = batteryInfo.getHealth()
        private val plugType = batteryInfo.getPlugType()
        private val date = WeplanDateUtils.now()

        override fun getCellData(): JsonEntity? {
            return cellData
        }

        override fun getCapacity(): Float {
            return level
        }

        override fun getStatus(): BatteryStatus {
            return status
        }

        override fun getTemperatureTenths(): Int {
            return temperatureTenths
        }

        override fun getHealth(): BatteryHealth {
            return health
        }

        override fun getPlugType(): ChargerType {
            return plugType
        }

        override fun getDate(): WeplanDate {
            return date
        }
    }

    /**
     * The defaults route temperature, charging state, availability and JSON through
     * BatteryInfoUtils, so implementers supply only raw values.
     */
    interface BatteryLastData: BatteryInfo {
        fun getCellData(): JsonEntity?

        fun getDate(): WeplanDate

        override fun getTemperatureCelsius(): Double = BatteryInfo.BatteryInfoUtils.getTemperatureCelsius(this)
        override fun isCharging(): Boolean = BatteryInfo.BatteryInfoUtils.isCharging(this)
        /**
         * This result gates snapshot creation in handleBatteryInfo through areAvailable.
         */
        override fun isAvailable(): Boolean = BatteryInfo.BatteryInfoUtils.hasStatus(this)
        override fun toJsonString(): String = BatteryInfo.BatteryInfoUtils.toJson(this)
    }

    /**
     * Converts a pair of readings into a CellSnapshot2: levels become whole percentages, and the
     * elapsed time goes into the slot for the earlier reading's status.
     */
    class BatterySnapshot(last: BatteryLastData,
                          current: BatteryLastData,
                          private val simConnectionStatus: SimConnectionStatus): CellSnapshot2 {

        /**
         * Capacity is scaled by 100 and truncated; for example last 0.5 and current 0.25 give
         * minLevel 25, maxLevel 50, lastLevel 50 and currentLevel 25.
         */
        private val minLevel = min(last.getCapacity(), current.getCapacity()).times(100).toInt()
        private val maxLevel =  max(last.getCapacity(), current.getCapacity()).times(100).toInt()
        private val lastLevel = last.getCapacity().times(100).toInt()
        private val currentLevel = current.getCapacity().times(100).toInt()
        /**
         * The snapshot is dated at the earlier reading, not the current one.
         */
        private val date = last.getDate()

        /**
         * At most one of these data fields and one of the times below is set; the others stay null
         * or 0.
         */
        private var chargingData: JsonEntity? = null
        private var fullData: JsonEntity? = null
        private var dischargingData: JsonEntity? = null
        private var notChargingData: JsonEntity? = null

        private var chargingTime = 0L
        private var fullTime = 0L
        private var dischargingTime = 0L
        private var notChargingTime = 0L

        init {
            // Example: last DISCHARGING at t and current 60000 ms later sets dischargingTime to
            // 60000 and dischargingData to the earlier cell data; a status not listed leaves all
            // four slots empty.
            val diff = current.getDate().millis.minus(last.getDate().millis)
            with (last) {
                when (getStatus()) {
                    BatteryStatus.CHARGING -> {
                        chargingTime = diff
                        chargingData = last.getCellData()
                    }
                    BatteryStatus.FULL -> {
                        fullTime = diff
                        fullData = last.getCellData()
                    }
                    BatteryStatus.DISCHARGING -> {
                        dischargingTime = diff
                        dischargingData = last.getCellData()
                    }
                    BatteryStatus.NOT_CHARGING -> {
                        notChargingTime = diff
                        notChargingData = last.getCellData()
                    }
                    else -> {}
                }
            }
        }

        /**
         * Getter mapping: charging goes to getNeighbourCell and getFirstSeen, full to
         * getPrimaryCell and getLastSeen, discharging to getSecondaryCell and getUpdateTime, and
         * not charging to getServingCell and getDuration.
         */
        override fun getSecondaryCell(): JsonEntity? {
            return dischargingData
        }

        override fun getFirstSeen(): Long {
            return chargingTime
        }

        override fun getPrimaryCell(): JsonEntity? {
            return fullData
        }

        override fun getLastSeen(): Long {
            return fullTime
        }

        override fun getServingCell(): JsonEntity? {
            return notChargingData
        }

        /**
         * Level mapping: maxLevel here, lastLevel from getNeighbourCount, minLevel from
         * getSignalLevel and currentLevel from getCellIndex.
         */
        override fun getServingCellCount(): Int {
            return maxLevel
        }

        override fun getNeighbourCount(): Int {
            return lastLevel
        }

        override fun getDuration(): Long {
            return notChargingTime
        }

        override fun getNeighbourCell(): JsonEntity? {
            return chargingData
        }

        override fun getDate(): WeplanDate {
            return date
        }

        override fun getSignalLevel(): Int {
            return minLevel
        }

        override fun getUpdateTime(): Long {
            return dischargingTime
        }

        override fun getCellIndex(): Int {
            return currentLevel
        }

        override fun getSdkSettings(): SimConnectionStatus {
            return simConnectionStatus
        }
    }

    // getters, lazy pattern
    private fun getBatteryRepository(): DataProvider<BatteryInfo> {
        return this.batteryRepositoryLazy.value
    }

    private fun getLastDataManager(): LastValueHolder<BatteryLastData> {
        return this.lastDataManagerLazy.value
    }

    private fun getTelephonyDataProvider(): DataProvider<ProfiledLocation> {
        return this.telephonyDataLazy.value
    }

    private fun getSimConnectionProvider(): NetworkEventGetter<ConnectionStatus> {
        return this.simConnectionLazy.value
    }

    /**
     * Holds the previous reading in memory only; it starts as an empty reading and is reset to
     * one.
     */
    internal class LastBatteryDataManager: LastValueHolder<BatteryLastData> {

        /**
         * Placeholder previous reading with status UNKNOWN, capacity 0, temperature -1 and its own
         * creation time.
         */
        class EmptyBatteryLastData: BatteryLastData {
            private val date = WeplanDateUtils.now()

            override fun getStatus(): BatteryStatus {
                return BatteryStatus.UNKNOWN
            }

            override fun getCellData(): JsonEntity? {
                return null
            }

            override fun getTemperatureTenths(): Int {
                return -1
            }

            override fun getHealth(): BatteryHealth {
                return BatteryHealth.BATTERY_HEALTH_UNKNOWN
            }

            override fun getPlugType(): ChargerType {
                return ChargerType.UNKNOWN
            }

            override fun getCapacity(): Float {
                return 0f
            }

            override fun getDate(): WeplanDate {
                return date
            }
        }

        private var lastData: BatteryLastData = EmptyBatteryLastData()

        override fun clear() {
            // A new empty instance is created, so its date is the time of the reset.
            this.lastData = EmptyBatteryLastData()
        }

        override fun set(updatedLastData: BatteryLastData) {
            this.lastData = updatedLastData
        }

        override fun get(): BatteryLastData {
            return this.lastData
        }
    }

    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<CellSnapshot2>) {
        // Uses equals-based contains, so adding the same listener twice keeps one entry.
        if (!snapshotListeners.contains(snapshotListener))
            snapshotListeners.add(snapshotListener)
    }

    /**
     * Each dependency is created from eventDetectorProvider on first access through its getter,
     * not at construction.
     */
    private val batteryRepositoryLazy = lazy { eventDetectorProvider.getCoverageDetector() }
    private val lastDataManagerLazy = lazy { LastBatteryDataManager() }
    private val telephonyDataLazy = lazy { eventDetectorProvider.getLocationSettingsDetector() }
    private val simConnectionLazy = lazy { eventDetectorProvider.getNetworkStateDetector() }

    /**
     * Listeners are notified in the order they were added, each with this detector's subscription.
     */
    private val snapshotListeners = mutableListOf<SdkJob.SnapshotListener2<CellSnapshot2>>()

    private fun notifySnapshot(snapshot: CellSnapshot2) {
        this.snapshotListeners.forEach {
            it.onSnapshot(snapshot, this.sdkSubscription)
        }
    }

    private fun areAvailable(lastBatteryData: BatteryLastData, currentBatteryData: BatteryLastData): Boolean {
        return lastBatteryData.isAvailable() && currentBatteryData.isAvailable()
    }

    /**
     * Builds the current battery data and, if both it and the previous one are available,
     * notifies a snapshot. The current data is then stored as the previous one.
     */
    private fun handleBatteryInfo(batteryInfo: BatteryInfo) {
        val lastData = getLastDataManager().get()
        // Null when telephonyRepository has no primary cell; otherwise it is converted using the
        // location snapshot, which may itself be null.
        val cpt = telephonyRepository.getPrimaryCell()?.let { CellDataKt.toCellDataReadable(it, getTelephonyDataProvider().getCurrentData()?.snapshot) }
        val lastBatteryData = BatteryLastDataSnapshot(batteryInfo, cpt)

        // Should we notify? Two readable data on a row
        if (areAvailable(lastData, lastBatteryData)) {
            // The SIM connection status falls back to the default identity instance when the
            // provider returns null.
            val snapshot = BatterySnapshot(
                    last = lastData,
                    current = lastBatteryData,
                    simConnectionStatus = getSimConnectionProvider().getData(sdkSubscription) ?: SimConnectionStatus.NetworkIdentityDefaults.instance)

            // Notify
            notifySnapshot(snapshot)
        }

        // Stored even when no snapshot was sent, so the next event always pairs with this reading;
        // an unavailable reading therefore also prevents a snapshot on the next event.
        getLastDataManager().set(lastBatteryData)
    }

    /**
     * Battery info events are handled directly; on a refresh trigger the current battery data is read instead.
     */
    override fun onEvent(event: Any?) {
        // While the subscription is inactive, events are ignored and the stored reading is not
        // updated.
        if (sdkSubscription.isActive()) {
            // A SnapshotReason pulls the current reading from the repository; any other event
            // type, or a null reading, returns without any change.
            val batteryInfo = when (event) {
                is BatteryInfo -> event
                is SnapshotReason -> getBatteryRepository().getCurrentData()
                else -> return
            } ?: return

            handleBatteryInfo(batteryInfo)
        }
    }
}
