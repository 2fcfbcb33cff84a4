package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

/**
 * Builds one call record per call of its subscription, from the first ringing or off-hook state
 * to the return to idle. While the call lasts, every event re-reads the SIM's voice network: the
 * time spent on each generation, the serving cells and their handovers, and a fall back from LTE
 * data to 2G/3G voice (CSFB) are tracked.
 */
internal class PhoneCallGenerator(
    private val sdkSubscription: SdkSubscription,
    private val eventDetectorProvider: EventDetectorProvider,
    private val sdkDependencies: SdkDependencies
) : SdkJob<ConnectionEvent> {

    private val snapshotListeners = mutableListOf<SdkJob.SnapshotListener2<ConnectionEvent>>()

    private var currentCall: CallTracker? = null

    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<ConnectionEvent>) {
        if (snapshotListener !in snapshotListeners) {
            snapshotListeners.add(snapshotListener)
        }
    }

    /**
     * Call-state events open, answer and close the call; any other event only refreshes the
     * network reading of a call in progress.
     */
    @Synchronized
    override fun onEvent(event: Any?) {
        when (event) {
            is KpiSettingsProvider -> onCallState(event.getKpiSettings())
            else -> currentCall?.update(readNetwork())
        }
    }

    private fun onCallState(callState: PhoneCallState) {
        when (callState.state) {
            CallStatus.Ringing -> if (currentCall == null) {
                currentCall = CallTracker(callState.phoneNumber, incoming = true, start = readNetwork())
            }
            CallStatus.Offhook -> (currentCall
                ?: CallTracker(callState.phoneNumber, incoming = false, start = readNetwork()).also { currentCall = it })
                .offhook()
            CallStatus.Idle -> currentCall?.let { call ->
                currentCall = null
                val record = call.finish(readNetwork())
                Logger.info("Call finished: ${record.getDescription()}")
                snapshotListeners.forEach { it.onSnapshot(record, sdkSubscription) }
            }
            else -> {}
        }
    }

    /**
     * The SIM's service state gives the voice and data technologies; the serving cell comes from
     * the SIM's telephony repository.
     */
    private fun readNetwork(): NetworkReading {
        val serviceState = eventDetectorProvider.networkDetector.getData(sdkSubscription)
        val location = eventDetectorProvider.locationSettingsDetector.getCurrentData()?.snapshot
        val primaryCell = sdkDependencies.getAccountByKey(sdkSubscription)?.getPrimaryCell()
        return NetworkReading(
            date = WeplanDateUtils.now(),
            voiceTechnology = serviceState?.getVoiceRadioTechnology() ?: RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN,
            dataTechnology = serviceState?.getDataRadioTechnology() ?: RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN,
            connection = eventDetectorProvider.alarmDetector.getCurrentData() ?: ConnectionType2.UNKNOWN,
            mobility = eventDetectorProvider.signalDetector.getCurrentData() ?: ActivityType.UNKNOWN,
            cellId = primaryCell?.getCellId(),
            cellData = primaryCell?.toCellDataReadable(location)
        )
    }

    private class NetworkReading(
        val date: WeplanDate,
        val voiceTechnology: RilRadioTechnology,
        val dataTechnology: RilRadioTechnology,
        val connection: ConnectionType2,
        val mobility: ActivityType,
        val cellId: Long?,
        val cellData: JsonEntity?
    ) {
        val coverage: CoverageNetworkType get() = voiceTechnology.getNetworkType()

        /** Voice over LTE is registered when the voice technology itself is LTE. */
        val isVolte: Boolean
            get() = voiceTechnology == RilRadioTechnology.RIL_RADIO_TECHNOLOGY_LTE ||
                voiceTechnology == RilRadioTechnology.RIL_RADIO_TECHNOLOGY_LTE_CA

        /** Voice over Wi-Fi is registered when the voice technology is IWLAN. */
        val isVowifi: Boolean get() = voiceTechnology == RilRadioTechnology.RIL_RADIO_TECHNOLOGY_IWLAN

        val isDataOnLte: Boolean get() = dataTechnology.getNetworkType().getCoverage() == CoverageType.COVERAGE_4G

        val isVoiceOn2gOr3g: Boolean
            get() = coverage.getCoverage() == CoverageType.COVERAGE_2G || coverage.getCoverage() == CoverageType.COVERAGE_3G
    }

    private inner class CallTracker(private val phoneNumber: String, private val incoming: Boolean, private val start: NetworkReading) {

        private var offhookDate: WeplanDate? = null
        private var last = start
        private var handoverCount = 0
        private var csfbTime: Long? = null
        private val cellDataList = mutableListOf<JsonEntity>().apply { start.cellData?.let { add(it) } }

        // Time per voice network: 2G, 3G, 4G (5G voice counts as 4G, the record has no 5G part),
        // Wi-Fi calling, and anything else.
        private var duration2G = 0L
        private var duration3G = 0L
        private var duration4G = 0L
        private var durationWifi = 0L
        private var durationUnknown = 0L

        fun offhook() {
            if (offhookDate == null) offhookDate = WeplanDateUtils.now()
        }

        /**
         * The time since the previous reading is added to the network that reading was on.
         */
        fun update(reading: NetworkReading) {
            val elapsed = reading.date.millis - last.date.millis
            when {
                last.isVowifi -> durationWifi += elapsed
                last.coverage.getCoverage() == CoverageType.COVERAGE_2G -> duration2G += elapsed
                last.coverage.getCoverage() == CoverageType.COVERAGE_3G -> duration3G += elapsed
                last.coverage.getCoverage() == CoverageType.COVERAGE_4G ||
                    last.coverage.getCoverage() == CoverageType.COVERAGE_5G -> duration4G += elapsed
                else -> durationUnknown += elapsed
            }
            if (reading.cellId != null && last.cellId != null && reading.cellId != last.cellId) {
                handoverCount++
            }
            if (reading.cellId != last.cellId) {
                reading.cellData?.let { cellDataList.add(it) }
            }
            if (csfbTime == null && start.isDataOnLte && !start.isVolte && reading.isVoiceOn2gOr3g) {
                csfbTime = reading.date.millis - start.date.millis
            }
            last = reading
        }

        fun finish(end: NetworkReading): ConnectionEvent {
            update(end)
            val type = when {
                incoming && offhookDate == null -> CallType2.MISSED_INCOMING
                incoming -> CallType2.INCOMING
                else -> CallType2.OUTGOING
            }
            val activeSubscriptions = eventDetectorProvider.accountDetector.getCurrentData()?.getActiveSdkSubscriptionList()?.size ?: 0
            return CallRecord(
                phoneNumber = phoneNumber,
                type = type,
                start = start,
                end = end,
                offhookTime = offhookDate?.let { end.date.millis - it.millis } ?: 0L,
                durations = longArrayOf(duration2G, duration3G, duration4G, durationWifi, durationUnknown),
                handoverCount = handoverCount,
                csfbTime = csfbTime,
                cellDataList = cellDataList.toList(),
                isDualSim = activeSubscriptions > 1,
                device = eventDetectorProvider.wifiDetector.getCurrentData(),
                simConnectionStatus = eventDetectorProvider.networkStateDetector.getData(sdkSubscription)
                    ?: SimConnectionStatus.NetworkIdentityDefaults.instance
            )
        }
    }

    private inner class CallRecord(
        private val phoneNumber: String,
        private val type: CallType2,
        private val start: NetworkReading,
        private val end: NetworkReading,
        private val offhookTime: Long,
        private val durations: LongArray,
        private val handoverCount: Int,
        private val csfbTime: Long?,
        private val cellDataList: List<JsonEntity>,
        private val isDualSim: Boolean,
        private val device: SdkStatus?,
        private val simConnectionStatus: SimConnectionStatus
    ) : ConnectionEvent {
        override fun getDate(): WeplanDate = ConnectionEvent.ConnectionEventHelper.getDate(this)
        override fun getDateStart(): WeplanDate = start.date
        override fun getDateEnd(): WeplanDate = end.date
        override fun getPhoneNumber(): String = phoneNumber
        override fun getRelationLinePlanId(): Int = sdkSubscription.getRelationLinePlanId()
        override fun getType(): CallType2 = type
        override fun getCellCoverageStart(): CoverageNetworkType = start.coverage
        override fun getCellCoverageEnd(): CoverageNetworkType = end.coverage
        override fun getConnectionStart(): ConnectionType2 = start.connection
        override fun getConnectionEnd(): ConnectionType2 = end.connection
        override fun getMobilityStart(): ActivityType = start.mobility
        override fun getMobilityEnd(): ActivityType = end.mobility
        override fun getCellDataStart(): JsonEntity? = start.cellData
        override fun getCellDataEnd(): JsonEntity? = end.cellData
        override fun getCellDataList(): List<JsonEntity> = cellDataList
        override fun isVolteAvailableStart(): Boolean = start.isVolte
        override fun isVolteAvailableEnd(): Boolean = end.isVolte
        override fun isVowifiAvailableStart(): Boolean = start.isVowifi
        override fun isVowifiAvailableEnd(): Boolean = end.isVowifi
        override fun hasCsfb(): Boolean = csfbTime != null
        override fun getCsfbTime(): Long = csfbTime ?: 0L
        override fun getHandoverCount(): Int = handoverCount
        override fun isDualSim(): Boolean = isDualSim
        override fun getOffhookTime(): Long = offhookTime
        override fun getDuration2G(): Long = durations[0]
        override fun getDuration3G(): Long = durations[1]
        override fun getDuration4G(): Long = durations[2]
        override fun getDurationWifi(): Long = durations[3]
        override fun getDurationUnknown(): Long = durations[4]
        override fun getDurationTotal(): Long = end.date.millis - start.date.millis
        override fun getAverageDbm(): Double = ConnectionEvent.ConnectionEventHelper.getAverageSignal(this)
        override fun getAverageDbmCdma(): Double = ConnectionEvent.ConnectionEventHelper.getCdmaSignal(this)
        override fun getAverageDbmGsm(): Double = ConnectionEvent.ConnectionEventHelper.getGsmSignal(this)
        override fun getAverageDbmWcdma(): Double = ConnectionEvent.ConnectionEventHelper.getWcdmaSignal(this)
        override fun getAverageDbmLte(): Double = ConnectionEvent.ConnectionEventHelper.getLteSignal(this)
        override fun getDevice(): SdkStatus? = device
        override fun getSdkSettings(): SimConnectionStatus = simConnectionStatus
        override fun getDescription(): String =
            "${type.name} call of ${getDurationTotal()} ms (off-hook ${offhookTime} ms) on ${start.coverage.name}, " +
                "${handoverCount} handovers${if (hasCsfb()) ", CSFB after ${getCsfbTime()} ms" else ""}"
    }
}
