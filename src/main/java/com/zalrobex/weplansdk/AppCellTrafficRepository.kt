/*
 * Turns per-app traffic snapshots into stored usage events and reads them back as batches of
 * grouped events. addSnapshot hands a snapshot's cell stats and app usage to
 * addTrafficForConnections, which picks an event per uid, interval start and connection type
 * through createEvent and either inserts a new one or updates the found one. findBetween reads
 * events in a time window, groups them by a composite key, caps the group count and wraps each
 * group in CellTrafficGroup; saveAll then deletes the events behind each group. Policies given
 * through setSource and addListener replace the StatsConfig.DefaultProviders defaults.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

/**
 * getDelayInHours is invoked on every read of isSyncEnabled, so a changed delay takes effect
 * without rebuilding the repository.
 */
class AppCellTrafficRepository(
    private val appCellTrafficDataSource: EventStore<AppUsageEvent>,
    private val getDelayInHours: () -> Int
) : StatsConfig {

    /**
     * Stays null until setSource is called; getSource then falls back to source2.
     */
    private var generationPolicy: AggregationPolicy? = null
    /**
     * Stays null until addListener is called; syncPolicy then falls back to the default limits.
     */
    private var kpiSyncPolicy: StorageLimits? = null

    /**
     * Joins the SIM and network country and operator values with underscores, so events whose four
     * values differ in any one get different group keys.
     */
    private fun getSimKey(simConnectionStatus: SimConnectionStatus): String =
        "${simConnectionStatus.simCountry}_${simConnectionStatus.simOperator}_" +
            "${simConnectionStatus.networkCountry}_${simConnectionStatus.networkOperator}"

    // Events sharing this key are sent together as one group
    private fun getGroupKey(event: AppUsageEvent): String =
        "${event.getSdkVersionCode()}_${event.getCellId()}_${event.getRelationLinePlanId()}_${event.getSimState()}_" +
            "${event.getUid()}_${event.getDate2().millis}_${getSimKey(event.getSdkSettings())}"

    /**
     * Each of the three usage flags is checked on its own, so one snapshot can touch zero, one,
     * two or three events, one per connection type, each with the byte pair passed in its call.
     */
    private fun addTrafficForConnections(
        trafficStats: TrafficStats2,
        dataUsage: DataUsage,
        sdkSubscription: SdkSubscription
    ) {

        // Every snapshot from the same aggregation interval maps to that interval's start, so they
        // all look up the same event for a given uid and connection type.
        val date = source.getAggregationDate(trafficStats.getDate()).toLocalDate()
        val granularityInMinutes = source.getGranularityInMinutes()

        // A foreground usage records the roaming rx/tx counters under the WIFI connection type.
        if (dataUsage.isForeground()) {
            addConsumption(
                trafficStats = trafficStats,
                event = appCellTrafficDataSource.createEvent(
                    dataUsage.getUid(),
                    date.millis,
                    granularityInMinutes,
                    trafficStats,
                    ConnectionType2.WIFI,
                    sdkSubscription
                ),
                date = date,
                dataUsage = dataUsage,
                bytesIn = dataUsage.getRoamingRxBytes(),
                granularityInMinutes = granularityInMinutes,
                sdkSubscription = sdkSubscription,
                bytesOut = dataUsage.getRoamingTxBytes(),
                durationMillis = trafficStats.getDurationMillis()
            )
        }

        if (dataUsage.isActive()) {
            addConsumption(
                trafficStats = trafficStats,
                event = appCellTrafficDataSource.createEvent(
                    dataUsage.getUid(),
                    date.millis,
                    granularityInMinutes,
                    trafficStats,
                    ConnectionType2.MOBILE,
                    sdkSubscription
                ),
                date = date,
                dataUsage = dataUsage,
                bytesIn = dataUsage.getWifiRxBytes(),
                granularityInMinutes = granularityInMinutes,
                sdkSubscription = sdkSubscription,
                bytesOut = dataUsage.getWifiTxBytes(),
                durationMillis = trafficStats.getDurationMillis()
            )
        }

        if (dataUsage.isDataEnabled()) {
            addConsumption(
                trafficStats = trafficStats,
                event = appCellTrafficDataSource.createEvent(
                    dataUsage.getUid(),
                    date.millis,
                    granularityInMinutes,
                    trafficStats,
                    ConnectionType2.ROAMING,
                    sdkSubscription
                ),
                date = date,
                dataUsage = dataUsage,
                bytesIn = dataUsage.getMobileRxBytes(),
                granularityInMinutes = granularityInMinutes,
                sdkSubscription = sdkSubscription,
                bytesOut = dataUsage.getMobileTxBytes(),
                durationMillis = trafficStats.getDurationMillis()
            )
        }
    }

    /**
     * A null event means the store has no record yet for this uid, interval start and connection
     * type, so a new one is inserted with the date and granularity; otherwise the found event gets
     * the byte counts, duration and current network info.
     */
    private fun addConsumption(
        trafficStats: TrafficStats2,
        date: WeplanDate,
        dataUsage: DataUsage,
        event: AppUsageEvent?,
        bytesIn: Long,
        bytesOut: Long,
        granularityInMinutes: Int,
        durationMillis: Long,
        sdkSubscription: SdkSubscription
    ) {
        Logger.tag("TrafficDebug").info("AppCellTraffic. Add consumption -> In: $bytesIn, out: $bytesOut")
        appCellTrafficDataSource.run {
            if (event == null) {
                insertEvent(trafficStats, date, dataUsage, bytesIn, bytesOut, granularityInMinutes, sdkSubscription)
            } else {
                updateEvent(event, bytesIn, bytesOut, durationMillis, trafficStats.getNetworkInfo())
            }
        }
    }

    /**
     * Deletes every event of each group from the store; groups come from findBetween through
     * saveAll, so only events that were read out are removed.
     */
    private fun saveGroups(list: List<SdkDataList<AppUsageEvent>>) = list.forEach { group ->
        appCellTrafficDataSource.deleteEvents(group.getDataList())
    }


    override fun setSource(generationPolicy: AggregationPolicy) {
        this.generationPolicy = generationPolicy
    }

    override fun addListener(kpiSyncPolicy: StorageLimits) {
        this.kpiSyncPolicy = kpiSyncPolicy
    }

    override fun addSnapshot(snapshot: TelephonySnapshot, sdkSubscription: SdkSubscription) {
        addTrafficForConnections(snapshot.getCellSnapshot(), snapshot.getAppUsage(), sdkSubscription)
    }

    override fun saveAll(data: List<CellIdentityInfo>) {
        saveGroups(data.map { it.getCellSignalHistory() })
    }

    override fun getSource(): AggregationPolicy = generationPolicy ?: source2
    /**
     * Date of the most recent stored KPI, null when the store returns no last KPI.
     */
    override val date: WeplanDate? get() = appCellTrafficDataSource.getLastKpi()?.getDate2()
    /**
     * True once lastUpdate plus one granularity plus the delay is past; for example lastUpdate
     * 10:00, granularity 60 and delay 2 give true after 13:00.
     */
    override val isSyncEnabled: Boolean
        get() = this.lastUpdate.plusMinutes(this.source.getGranularityInMinutes())
            .plusHours(getDelayInHours.invoke()).isBeforeNow()
    /**
     * Without addListener, each read asks DefaultProviders for the limits again.
     */
    override val syncPolicy: StorageLimits get() = kpiSyncPolicy ?: StatsConfig.DefaultProviders.getLimits(this)
    override val storage: AppUsageResolver<TelephonySnapshot, CellIdentityInfo> get() = StatsConfig.DefaultProviders.getStore(this)
    /**
     * Always the default limits, even after addListener has set kpiSyncPolicy.
     */
    override val filter: StorageLimits get() = StatsConfig.DefaultProviders.getLimits(this)
    override val source2: AggregationPolicy get() = StatsConfig.DefaultProviders.getRetention(this)

    /**
     * Epoch zero to now covers every stored event, still capped by the sync policy limits.
     */
    override fun getAll(): List<CellIdentityInfo> = findBetween(0L, WeplanDateUtils.nowMillis())

    /**
     * Reads at most getItemLimit events, groups them by getGroupKey, keeps at most
     * getCollectionLimit groups and wraps each one; with 10 events over 3 keys and a collection
     * limit of 2, two groups come back.
     */
    override fun findBetween(startTimeInMillis: Long, endTimeInMillis: Long): List<CellIdentityInfo> {
        // Read once so the item limit and the collection limit come from the same policy object,
        // since the getter may build a new default on each access.
        val syncPolicy = syncPolicy
        // Groups are collected in a HashMap, so which groups survive the limit follows hash
        // iteration order, not event time.
        return appCellTrafficDataSource.findKpis(startTimeInMillis, endTimeInMillis, syncPolicy.getItemLimit().toLong())
            .groupByTo(HashMap<String, MutableList<AppUsageEvent>>()) { getGroupKey(it) }
            .map { SdkDataList(it.value) }
            .limitTo(syncPolicy.getCollectionLimit())
            .map { CellTrafficGroup(it) }
    }

    /**
     * Answers group-level questions from two representative events: the first with a cell identity
     * and the first with a positive uid, each falling back to a fixed default when no event
     * qualifies.
     */
    private class CellTrafficGroup(private val container: SdkDataList<AppUsageEvent>) : CellIdentityInfo {

        private val identifiedCell = container.getDataList().firstOrNull { it.getCellIdentity() != null }
        private val trafficCell = container.getDataList().firstOrNull { it.getUid() > 0 }

        override fun getNeighbourCellList(): List<AppUsageEvent> = container.getDataList()

        override fun getCellSignalHistory(): SdkDataList<AppUsageEvent> = container

        override fun getCellId(): Long {
            // Int.MAX_VALUE stands for a group where no event carries a cell identity.
            return identifiedCell?.getCellId() ?: Int.MAX_VALUE.toLong()
        }

        override fun getCellIdentity(): CellIdentityWrapper? {
            return identifiedCell?.getCellIdentity()
        }

        override fun getRelationLinePlanId(): Int {
            return identifiedCell?.getRelationLinePlanId() ?: 0
        }

        override fun getSimCountry(): String {
            return trafficCell?.getAppCategory() ?: "Unknown"
        }

        override fun getOperatorName(): String {
            return trafficCell?.getProcessName() ?: ""
        }

        override fun getOperatorCode(): String {
            return trafficCell?.getAppLabel() ?: ""
        }

        override fun getSdkSettings(): SimConnectionStatus =
            identifiedCell?.getSdkSettings() ?: SimConnectionStatus.NetworkIdentityDefaults.instance

        override fun getSubscriptionId(): Int = identifiedCell?.getPid() ?: 0

        override fun getNetworkId(): Int = trafficCell?.getUid() ?: 0

        override fun getConnectionStatus(): ConnectionType2 = identifiedCell?.getSimState() ?: ConnectionType2.UNKNOWN

        override fun getNetworkType(): NetworkType = identifiedCell?.getNetworkType() ?: NetworkType.UNKNOWN

        /**
         * Uses the identified event's date, else the first event's date, else the current time,
         * which only an empty group reaches.
         */
        override fun getTimestamp(): WeplanDate = identifiedCell?.getDate2() ?: container.getDataList().firstOrNull()?.getDate2() ?: WeplanDateUtils.now()
    }


}

/**
 * At most the first limit groups, in list order.
 */
private fun <T> List<T>.limitTo(limit: Int): List<T> = take(limit)
