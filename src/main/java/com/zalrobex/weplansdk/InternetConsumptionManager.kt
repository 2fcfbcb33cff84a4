/*
 * Turns cumulative data-usage counters into per-interval consumption records. Each register call
 * captures a ConsumptionSnapshotImpl of the current network state and today's mobile and Wi-Fi
 * counters. It subtracts the snapshot stored in lastDataManager to get mobile, tethering, Wi-Fi
 * and a fourth record, passes them to the listener, then stores the new snapshot as the next
 * baseline. Mobile and tethering share one set of counters, split by slot key through
 * ConsumptionFilter and FilteredConsumption. The deltas read lastDataManager before set replaces
 * it, so the order of these calls matters.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
import com.zalrobex.utils.logger.Logger
import java.util.Collections

class InternetConsumptionManager(
    private val sdkSubscription: SdkSubscription,
    private val getCurrentInternetConsumption: DataConsumptionSource,
    private val eventDetectorProvider: EventDetectorProvider,
    private val lastDataManager: LastValueHolder<ConsumptionSnapshot>
) : ConsumptionTracker2 {

    /**
     * Read once when the manager is built. register later replaces the stored value through
     * lastDataManager, but this field keeps the earlier snapshot, while the get*Since helpers read
     * the stored value afresh on each call.
     */
    private val lastData: ConsumptionSnapshot = lastDataManager.get()

    override val cellStatus: ConsumptionTracker2.CellStatus get() = lastData

    /**
     * Builds one record from a byte range, taking network type and NR state from lastData. Wi-Fi
     * records also carry lastData's dataState, and only a record whose connection matches
     * lastData.connection gets an elapsed time.
     */
    private fun buildInternetData(connection: ConnectionType2,
                                  bytesIn: Long,
                                  bytesOut: Long): TimedSnapshot {

        return ConnectionSnapshot2.Builder()
            .setRange(bytesIn, bytesOut)
            .setDate(WeplanDateUtils.now())
            .setConnection(connection)
            .setNetwork(lastData.networkTypeValue)
            .setNrState(lastData.nrState)
            .apply {
                if (connection == ConnectionType2.WIFI) {
                    setSubscription(lastData.dataState)
                }

                if (isCurrentConnection(connection)) {
                    setElapsedMillis(getElapsedSinceCell())
                }
            }
            .build()
    }

    /**
     * The range is the current counter minus the baseline, per direction: a baseline of 1000 bytes
     * in and a current value of 1500 yields 500 bytes in.
     */
    private fun buildInternetDataFromSnapshots(connection: ConnectionType2,
                                               lastSnapshot: DataConsumptionSource.DataConsumption2,
                                               currentSnapshot: DataConsumptionSource.DataConsumption2): TimedSnapshot =
        buildInternetData(
            connection, currentSnapshot.bytesIn - lastSnapshot.bytesIn,
            currentSnapshot.bytesOut - lastSnapshot.bytesOut
        )

    private fun isCurrentConnection(connection: ConnectionType2): Boolean =
        connection == lastData.connection

    /**
     * Uses the UNKNOWN connection, with the previous Wi-Fi counters as baseline and the current
     * snapshot's defaultConsumption as the current side, which ConsumptionSnapshotImpl leaves as
     * EmptyConsumption.
     */
    private fun getInternetDataFromLast(currentData: ConsumptionSnapshot): TimedSnapshot = buildInternetDataFromSnapshots(
        ConnectionType2.UNKNOWN,
        lastDataManager.get().getWifiConsumptionSince(currentData.wifiStartDate),
        currentData.defaultConsumption
    )

    /**
     * The same filter is applied to both the baseline and the current counters, so only matching
     * slots are subtracted. The filter's clear() result supplies the record's connection type, and
     * currentData.startDate holds the mobile counters in ConsumptionSnapshotImpl.
     */
    private fun getFilteredInternetData(currentData: ConsumptionSnapshot,
                                        filter: ConsumptionFilter): TimedSnapshot = buildInternetDataFromSnapshots(
        filter.clear(),
        filter.applyFilter(lastDataManager.get().getMobileConsumptionSince(currentData.mobileStartDate)),
        filter.applyFilter(currentData.startDate)
    )

    private fun getWifiInternetData(currentData: ConsumptionSnapshot): TimedSnapshot = buildInternetDataFromSnapshots(
        ConnectionType2.WIFI,
        lastDataManager.get().getWifiConsumptionSince(currentData.wifiStartDate),
        currentData.wifiConsumption
    )

    /**
     * Splits one set of per-slot counters into tethering and mobile views by testing each slot key
     * with cellData. The two predicates are exact complements, so every slot lands in exactly one
     * of the two views.
     */
    sealed class ConsumptionFilter(private val connection: ConnectionType2, cellData: (Int) -> Boolean) {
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

        // Wraps rather than copies: the filtered view is recomputed from the raw consumption on
        // every property read.
        fun applyFilter(consumption: DataConsumptionSource.DataConsumption2): DataConsumptionSource.DataConsumption2 = FilteredConsumption(consumption, this)

        object TetheringFilter : ConsumptionFilter(ConnectionType2.TETHERING, GlobalPredicate)

        object MobileFilter : ConsumptionFilter(ConnectionType2.MOBILE, NotGlobalPredicate)

        fun clear(): ConnectionType2 {
            return connection
        }
    }


    /**
     * Sums only the slots the filter accepts. For slots {key equal to TetheringType.GLOBAL.value:
     * 300 in, any other key: 200 in}, TetheringFilter reports 300 bytes in and MobileFilter
     * reports 200.
     */
    class FilteredConsumption(private val raw: DataConsumptionSource.DataConsumption2,
                              private val filter: ConsumptionFilter) :
        DataConsumptionSource.DataConsumption2 {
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

        /**
         * Sessions are filtered by their uid using the same slot predicate.
         */
        override val sessions: List<AppDataUsageBucket>
            get() = raw.sessions.filter { filter.cellData.invoke(it.networkInfo.uid) }

    }

    /**
     * The defaults describe an empty snapshot: every consumption is EmptyConsumption and both
     * get*Since helpers return it, so a delta against such a baseline subtracts no earlier
     * counters.
     */
    interface ConsumptionSnapshot : ConsumptionTracker2.CellStatus {
        fun getWifiConsumptionSince(date: WeplanDate): DataConsumptionSource.DataConsumption2 = EmptyConsumption
        fun getMobileConsumptionSince(date: WeplanDate): DataConsumptionSource.DataConsumption2 = EmptyConsumption
        val wifiStartDate: WeplanDate
            get() = wifiConsumption.startDate
        val mobileStartDate: WeplanDate
            get() = startDate.startDate
        val defaultConsumption: DataConsumptionSource.DataConsumption2
            get() = EmptyConsumption
        val wifiConsumption: DataConsumptionSource.DataConsumption2
            get() = EmptyConsumption
        val startDate: DataConsumptionSource.DataConsumption2
            get() = EmptyConsumption

        /**
         * Its start date is recomputed as the start of today on each read, and it has no slots or
         * sessions.
         */
        object EmptyConsumption : DataConsumptionSource.DataConsumption2 {
            override val consumptionBySlot: Map<Int, TrafficCounters>
                get() = Collections.emptyMap()
            override val startDate: WeplanDate
                get() = WeplanDateUtils.now().withTimeAtStartOfDay()
            override val sessions: List<AppDataUsageBucket>
                get() = Collections.emptyList()
        }
    }

    /**
     * Captures network, cell, call, SIM and NR state plus today's mobile and Wi-Fi counters once,
     * at construction. Every value stays fixed afterwards, and lastUpdate only rewraps
     * createdAtMillis.
     */
    class ConsumptionSnapshotImpl(
        sdkSubscription: SdkSubscription,
        getCurrentInternetConsumption: DataConsumptionSource,
        dataConnectionIdentifier: DataProvider<ConnectionType2>,
        wifiIdentifier: DataProvider<AppDescriptor>,
        locationEventGetter: DataProvider<LocationInfo>,
        networkEventGetter: NetworkEventGetter<NetworkStatus>,
        cellSnapshotEventGetter: SnapshotSource<CellEventSource2>,
        callStateEventGetter: SnapshotSource<KpiSettingsProvider>,
        simConnectionStatusEventGetter: NetworkEventGetter<ConnectionStatus>,
        networkServiceEventGetter: NetworkEventGetter<CellSnapshot3>,
        lastDataManager: LastValueHolder<ConsumptionSnapshot>
    ) : ConsumptionSnapshot {

        private val createdAtMillis = WeplanDateUtils.nowMillis()

        override val networkTypeValue: CoverageNetworkType =
            networkEventGetter.getData(sdkSubscription)?.network ?: CoverageNetworkType.NETWORK_TYPE_UNASSIGNED

        override val connection: ConnectionType2 = run {
            dataConnectionIdentifier.getCurrentData()
            dataConnectionIdentifier.getCurrentData() ?: ConnectionType2.UNKNOWN
        }

        // Falls back to the last known cell snapshot when there is no current primary cell
        override val cellData: JsonEntity? = cellSnapshotEventGetter.getData(sdkSubscription)?.cellStats?.getPrimary()?.let {
            it.toCellDataReadable(locationEventGetter.getCurrentData())
        } ?: lastDataManager.get().cellData

        override val dataState: AppDescriptor? = wifiIdentifier.getCurrentData()

        init {
            networkServiceEventGetter.getData(sdkSubscription)?.dataRoamingType
        }

        override val simConnectionStatus: SimConnectionStatus =
            simConnectionStatusEventGetter.getData(sdkSubscription) ?: SimConnectionStatus.NetworkIdentityDefaults.instance

        override val callStatus: CallStatus = callStateEventGetter.getData(sdkSubscription)?.kpiSettings?.state ?: CallStatus.Unknown

        override val nrState: RestrictionState =
            networkServiceEventGetter.getData(sdkSubscription)?.nrState ?: RestrictionState.None

        /**
         * Both counters are requested from the start of today, so they are cumulative for the
         * current day.
         */
        private val interval =  WeplanInterval(WeplanDateUtils.now().withTimeAtStartOfDay(), WeplanDateUtils.now())
        private val mobileConsumption: DataConsumptionSource.DataConsumption2 = getCurrentInternetConsumption.getMobileDataConsumptionDetail(interval.startDateTime)
        override val wifiConsumption: DataConsumptionSource.DataConsumption2 = getCurrentInternetConsumption.getWifiDataConsumption(interval.startDateTime)


        override val lastUpdate: WeplanDate
            get() {
                return WeplanDate(createdAtMillis)
            }

        /**
         * Returns this snapshot's Wi-Fi counters as a baseline only when the given date is not
         * after their start. A caller from the next day passes a later start of day and gets
         * EmptyConsumption, so the new day's counters are not reduced by yesterday's.
         */
        override fun getWifiConsumptionSince(date: WeplanDate): DataConsumptionSource.DataConsumption2 {
            return if (!isAfterWifiStart(date)) {
                wifiConsumption
            } else {
                ConsumptionSnapshot.EmptyConsumption
            }
        }

        /**
         * Applies the same rule as getWifiConsumptionSince to the mobile counters.
         */
        override fun getMobileConsumptionSince(date: WeplanDate): DataConsumptionSource.DataConsumption2 {
            return if (!isAfterMobileStart(date)) {
                mobileConsumption
            } else {
                ConsumptionSnapshot.EmptyConsumption
            }
        }

        private fun isAfterMobileStart(date: WeplanDate) = date.isAfter(mobileConsumption.startDate)

        private fun isAfterWifiStart(date: WeplanDate) = date.isAfter(wifiConsumption.startDate)

        /**
         * Exposes the mobile counters under this name. getFilteredInternetData reads them as the
         * current side of the mobile and tethering deltas.
         */
        override val startDate: DataConsumptionSource.DataConsumption2
            get() = mobileConsumption

    }

    /**
     * Every delta must be built before lastDataManager.set, because each one reads the stored
     * snapshot as its baseline.
     */
    override fun register(consumptionListener: ConsumptionTracker2.ConsumptionListener) {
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

        val mobileData = getFilteredInternetData(currentData, ConsumptionFilter.MobileFilter).toSafeConsumptionData()

        val tetheringData = getFilteredInternetData(currentData, ConsumptionFilter.TetheringFilter).toSafeConsumptionData()

        val wifiData = getWifiInternetData(currentData).toSafeConsumptionData()

        val fromLastData = getInternetDataFromLast(currentData).toSafeConsumptionData()

        // Records go to the listener only when hasNetworkType() holds. The new snapshot becomes
        // the baseline either way, so the next call measures from this point.
        if(hasNetworkType()) {
            notifyCellConsumption(consumptionListener, mobileData)
            notifyCellConsumption(consumptionListener, tetheringData)
            notifyCellConsumption(consumptionListener, wifiData)
            notifyCellConsumption(consumptionListener, fromLastData)

            Logger.tag("Tethering").info("Tethering Data detected: ${tetheringData.lastUpdateMillis + tetheringData.firstSeenMillis} -> $tetheringData")

            notifyNonEmptyData(mobileData, tetheringData, wifiData, fromLastData, consumptionListener)
        }


        lastDataManager.set(currentData)
    }

    private fun notifyNonEmptyData(
        mobileData: TimedSnapshot,
        tetheringData: TimedSnapshot,
        wifiData: TimedSnapshot,
        fromLastData: TimedSnapshot,
        consumptionListener: ConsumptionTracker2.ConsumptionListener
    ) {
        // Keeps a record if any of duration, lastUpdateMillis or firstSeenMillis is positive, and
        // notifies the kept records in the order Wi-Fi, mobile, from-last, tethering.
        listOf(wifiData, mobileData, fromLastData, tetheringData)
            .filter { it.duration > 0L || it.lastUpdateMillis > 0L || it.firstSeenMillis > 0L }
            .forEach { notifyConsumption(consumptionListener, it) }
    }

}
