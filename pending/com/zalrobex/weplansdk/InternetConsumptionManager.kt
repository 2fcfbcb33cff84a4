package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
import com.zalrobex.utils.logger.Logger
import java.util.Collections

/**
 * Each track call builds a snapshot, diffs it against the stored one, and then stores it as the
 * next baseline.
 */
class InternetConsumptionManager(
    private val sdkSubscription: SdkSubscription,
    private val getCurrentInternetConsumption: DataConsumptionSource,
    private val eventDetectorProvider: EventDetectorProvider,
    private val lastDataManager: LastValueHolder<ConsumptionSnapshot>
) : ConsumptionTracker {

    /**
     * Read once at construction. Later lastDataManager.set calls do not replace it, so network, NR
     * state and connection come from this first value.
     */
    override val lastData: ConsumptionSnapshot = lastDataManager.get()

    private fun buildInternetData(connection: ConnectionType,
                                  bytesIn: Long,
                                  bytesOut: Long): ConsumptionData {

        return ConnectionSnapshot.Builder()
            .setRange(bytesIn, bytesOut)
            .setDate(WeplanDateUtils.now())
            .setConnection(connection)
            .setNetwork(lastData.networkTypeValue)
            .setNrState(lastData.nrState)
            .apply {
                // Only WIFI records attach dataState.
                if (connection == ConnectionType.WIFI) {
                    subscription(lastData.dataState)
                }

                // The elapsed period is set only when the connection matches the stored snapshot's
                // connection.
                if (isCurrentConnection(connection)) {
                    elapsedMillis(defaultPeriod)
                }
            }
            .build()
    }

    /**
     * Each side is current minus last. For example, last bytesIn 1000 and current 1500 give 500.
     * The result is not clamped here.
     */
    private fun buildInternetDataFromSnapshots(connection: ConnectionType,
                                               lastSnapshot: DataConsumption,
                                               currentSnapshot: DataConsumption): ConsumptionData =
        buildInternetData(
            connection, currentSnapshot.bytesIn - lastSnapshot.bytesIn,
            currentSnapshot.bytesOut - lastSnapshot.bytesOut
        )

    private fun isCurrentConnection(connection: ConnectionType): Boolean =
        connection == lastData.connection

    /**
     * Labelled UNKNOWN. The baseline is the stored Wi-Fi consumption, set against the current
     * default consumption.
     */
    private fun getInternetDataFromLast(currentData: ConsumptionSnapshot): ConsumptionData = buildInternetDataFromSnapshots(
        ConnectionType.UNKNOWN,
        lastDataManager.get().getWifiConsumptionSince(currentData.wifiStartDate),
        currentData.defaultConsumption
    )

    /**
     * The same filter is applied to both sides, so the subtraction compares the same slots. The
     * connection type comes from the filter.
     */
    private fun getFilteredInternetData(currentData: ConsumptionSnapshot,
                                        filter: ConsumptionFilter): ConsumptionData = buildInternetDataFromSnapshots(
        filter.clear(),
        filter.applyFilter(lastDataManager.get().getMobileConsumptionSince(currentData.mobileStartDate)),
        filter.applyFilter(currentData.startDate)
    )

    /**
     * Gives the whole stored Wi-Fi count, or empty when the start date has moved past it.
     */
    private fun getWifiInternetData(currentData: ConsumptionSnapshot): ConsumptionData = buildInternetDataFromSnapshots(
        ConnectionType.WIFI,
        lastDataManager.get().getWifiConsumptionSince(currentData.wifiStartDate),
        currentData.wifiConsumption
    )

    /**
     * The slot predicates split slots in two: GLOBAL goes to tethering and every other slot to
     * mobile. No slot is counted in both.
     */
    sealed class ConsumptionFilter(private val connection: ConnectionType, cellData: (Int) -> Boolean) {
        private object GlobalPredicate : (Int) -> Boolean {
            override fun invoke(slot: Int): Boolean {
                return slot == TetheringType.GLOBAL.value
            }
        }

        private object NotGlobalPredicate : (Int) -> Boolean {
            override fun invoke(slot: Int): Boolean {
                return slot != TetheringType.GLOBAL.value
            }
        }

        val cellData: (Int) -> Boolean = cellData

        fun applyFilter(consumption: DataConsumption): DataConsumption = FilteredConsumption(consumption, this)

        object TetheringFilter : ConsumptionFilter(ConnectionType.TETHERING, GlobalPredicate)

        object MobileFilter : ConsumptionFilter(ConnectionType.MOBILE, NotGlobalPredicate)

        // Returns the connection type and changes nothing.
        fun clear(): ConnectionType {
            return connection
        }
    }


    /**
     * A filtered view that is recomputed on every access. With no matching slots the byte totals
     * are 0.
     */
    class FilteredConsumption(private val raw: DataConsumption,
                              private val filter: ConsumptionFilter) :
        DataConsumption {
        override val consumptionBySlot: Map<Int, TrafficCounters>
            get() = raw.consumptionBySlot.filter { filter.cellData.invoke(it.key) }
        override val bytesIn: Long
            get() = consumptionBySlot.values.map { it.bytesIn }
                .sum()
        override val bytesOut: Long
            get() = consumptionBySlot.values.map { it.bytesOut }
                .sum()
        override val startDate: WeplanDate
            get() = raw.startDate

        override val sessions: List<AppDataUsageBucket>
            get() = raw.sessions.filter { filter.cellData.invoke(it.descriptor.uid) }

    }

    /**
     * Every default is empty. Here startDate is a DataConsumption, and mobileStartDate is that
     * consumption's start.
     */
    interface ConsumptionSnapshot : ConsumptionTracker.CellStatus {
        fun getWifiConsumptionSince(date: WeplanDate): DataConsumption = EmptyConsumption
        fun getMobileConsumptionSince(date: WeplanDate): DataConsumption = EmptyConsumption
        val wifiStartDate: WeplanDate
            get() = wifiConsumption.startDate
        val mobileStartDate: WeplanDate
            get() = startDate.startDate
        val defaultConsumption: DataConsumption
            get() = EmptyConsumption
        val wifiConsumption: DataConsumption
            get() = EmptyConsumption
        val startDate: DataConsumption
            get() = EmptyConsumption

        object EmptyConsumption : DataConsumption {
            override val consumptionBySlot: Map<Int, TrafficCounters>
                get() = Collections.emptyMap()
            /**
             * Computed on each access: the start of the current day.
             */
            override val startDate: WeplanDate
                get() = WeplanDateUtils.now().withTimeAtStartOfDay()
            override val sessions: List<AppDataUsageBucket>
                get() = Collections.emptyList()
        }
    }

    class ConsumptionSnapshotImpl(
        sdkSubscription: SdkSubscription,
        getCurrentInternetConsumption: DataConsumptionSource,
        dataConnectionIdentifier: DataProvider<ConnectionType>,
        wifiIdentifier: DataProvider<AppDescriptor>,
        locationEventGetter: DataProvider<LocationInfo>,
        networkEventGetter: ActiveEventGetter<NetworkEvent>,
        cellSnapshotEventGetter: SnapshotSource<CellEventSource>,
        callStateEventGetter: SnapshotSource<KpiSettingsProvider>,
        simConnectionStatusEventGetter: ActiveEventGetter<ConnectionStatus>,
        networkServiceEventGetter: ActiveEventGetter<ServiceState>,
        lastDataManager: LastValueHolder<ConsumptionSnapshot>
    ) : ConsumptionSnapshot {

        /**
         * Fixed at construction, so lastUpdate stays the same on every read.
         */
        private val createdAtMillis = WeplanDateUtils.nowMillis()

        override val networkTypeValue: NetworkType =
            networkEventGetter.getData(sdkSubscription)?.network ?: NetworkType.NETWORK_TYPE_UNASSIGNED

        override val connection: ConnectionType = run {
            dataConnectionIdentifier.currentData?.isNull()
            dataConnectionIdentifier.currentData ?: ConnectionType.UNKNOWN
        }

        // Falls back to the last known cell snapshot when there is no current primary cell
        override val cellData: JsonEntity? = (cellSnapshotEventGetter.getCurrentEvent(sdkSubscription)?.cellStats?.getPrimary()
            ?: cellSnapshotEventGetter.getData(sdkSubscription)?.cellStats?.getPrimary())?.let {
            toCellDataReadable(it, locationEventGetter.currentData)
        }

        override val dataState: AppDescriptor? = wifiIdentifier.currentData

        init {
            networkServiceEventGetter.getData(sdkSubscription)?.serviceStatus
        }

        override val simConnectionStatus: SimConnectionStatus =
            simConnectionStatusEventGetter.getData(sdkSubscription) ?: SimConnectionStatus.NetworkIdentityDefaults.instance

        override val callStatus: CallStatus = callStateEventGetter.getData(sdkSubscription)?.kpiSettings?.state ?: CallStatus.Unknown

        override val nrState: RestrictionState =
            networkServiceEventGetter.getData(sdkSubscription)?.nrState ?: RestrictionState.None

        /**
         * Only the start of today is used. Both counts run from midnight up to construction time.
         */
        private val interval =  WeplanInterval(WeplanDateUtils.now().withTimeAtStartOfDay(), WeplanDateUtils.now())
        private val mobileConsumption: DataConsumption = getCurrentInternetConsumption.getMobileDataConsumptionDetail(interval.startDateTime)
        override val wifiConsumption: DataConsumption = getCurrentInternetConsumption.getWifiDataConsumption(interval.startDateTime)


        override val lastUpdate: WeplanDate
            get() {
                return WeplanDate(createdAtMillis)
            }

        /**
         * Returns the full count while the given date is not after this snapshot's start. Once a
         * later day starts, the baseline is empty, so the delta equals the whole new day's count.
         */
        override fun getWifiConsumptionSince(date: WeplanDate): DataConsumption {
            return if (!isAfterWifiStart(date)) {
                wifiConsumption
            } else {
                ConsumptionSnapshot.EmptyConsumption
            }
        }

        /**
         * Same rule as the Wi-Fi case, using the mobile start date.
         */
        override fun getMobileConsumptionSince(date: WeplanDate): DataConsumption {
            return if (!isAfterMobileStart(date)) {
                mobileConsumption
            } else {
                ConsumptionSnapshot.EmptyConsumption
            }
        }

        private fun isAfterMobileStart(date: WeplanDate) = date.isAfter(mobileConsumption.startDate)

        private fun isAfterWifiStart(date: WeplanDate) = date.isAfter(wifiConsumption.startDate)

        override val startDate: DataConsumption
            get() = mobileConsumption

    }

    override fun track(consumptionListener: ConsumptionTracker.ConsumptionListener) {
        // The current snapshot must be built before the deltas are computed. The stored one must
        // stay the baseline until they are done.
        val currentData = ConsumptionSnapshotImpl(
            sdkSubscription = sdkSubscription,
            getCurrentInternetConsumption = getCurrentInternetConsumption,
            dataConnectionIdentifier = eventDetectorProvider.alarmDetector,
            wifiIdentifier = eventDetectorProvider.deviceDetector,
            locationEventGetter = eventDetectorProvider.remoteDetector,
            networkEventGetter = eventDetectorProvider.appDetector,
            cellSnapshotEventGetter = eventDetectorProvider.mobilityDetector,
            callStateEventGetter = eventDetectorProvider.callStateEventDetector,
            simConnectionStatusEventGetter = eventDetectorProvider.networkStateDetector,
            networkServiceEventGetter = eventDetectorProvider.networkDetector,
            lastDataManager
        )

        // Each delta passes through toSafeConsumptionData before it is notified.
        val mobileData = getFilteredInternetData(currentData, ConsumptionFilter.MobileFilter).toSafeConsumptionData()

        val tetheringData = getFilteredInternetData(currentData, ConsumptionFilter.TetheringFilter).toSafeConsumptionData()

        val wifiData = getWifiInternetData(currentData).toSafeConsumptionData()

        val fromLastData = getInternetDataFromLast(currentData).toSafeConsumptionData()

        if(tetheringEnabled()) {
            notifyListener(consumptionListener, mobileData)
            notifyListener(consumptionListener, tetheringData)
            notifyListener(consumptionListener, wifiData)
            notifyListener(consumptionListener, fromLastData)

            Logger.tag("Tethering").info("Tethering Data detected: ${tetheringData.bytesIn + tetheringData.bytesOut} -> ${tetheringData.summary}")

            notifyNonEmptyData(mobileData, tetheringData, wifiData, fromLastData, consumptionListener)
        }


        // This runs whether or not tethering is enabled. If it ran before the deltas, each diff
        // would compare the snapshot with itself.
        lastDataManager.set(currentData)
    }

    private fun notifyNonEmptyData(
        mobileData: ConsumptionData,
        tetheringData: ConsumptionData,
        wifiData: ConsumptionData,
        fromLastData: ConsumptionData,
        consumptionListener: ConsumptionTracker.ConsumptionListener
    ) {
        // Entries with zero duration and zero bytes both ways are dropped. A duration alone is
        // enough to keep an entry.
        listOf(wifiData, mobileData, fromLastData, tetheringData)
            .filter { it.durationInMillis > 0L || it.bytesIn > 0L || it.bytesOut > 0L }
            .forEach { notifyConsumption(consumptionListener, it) }
    }

}
