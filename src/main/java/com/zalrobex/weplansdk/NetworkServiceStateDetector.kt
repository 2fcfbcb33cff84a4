/*
 * Watches the network service state of one SIM subscription and publishes a NetworkStatus each
 * time the derived network type changes. createStatus supplies the starting status with an unknown
 * network. createStateListener builds a listener per subscription that remembers the last type it
 * saw. On each service state change the listener picks a radio technology, data first and voice
 * second, adjusts it by the voice coverage, and calls updateStatus only when the result differs
 * from the stored type.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class NetworkServiceStateDetector(
    context: Context,
    extendedSdkAccountEventDetector: EventSource<SdkSubscriptionStatus>
) : PhoneStateMonitor<NetworkStatus>(context, extendedSdkAccountEventDetector) {

    /**
     * Only the network service state is listed, and the list is kept in a field so every call
     * returns the same instance.
     */
    private val supportedEvents = listOf(PhoneStateListenerType.NetworkServiceState)
    override fun getPhoneStateListeners(): List<PhoneStateListenerType> = supportedEvents

    override fun createStateListener(
        telephonyRepository: TelephonyRepository,
        currentSdkSimSubscription: SdkSubscription
    ): SdkStateListener {
        return object : SdkStateListener {

            /**
             * Starts as unknown, so a first service state that also maps to unknown publishes
             * nothing.
             */
            private var lastNetworkType = CoverageNetworkType.NETWORK_TYPE_UNKNOWN

            private fun ServiceState4.getNewNetworkType(): CoverageNetworkType {
                return mapCoverageToNetwork(voiceCoverage, getServiceNetwork())
            }

            private fun ServiceState4.getServiceNetwork(): CoverageNetworkType {
                // Data radio technology wins, and voice is used only when data reports unknown;
                // for example, data unknown with voice on 3G gives the 3G network type.
                return when (dataRadioTechnology.networkType) {
                    CoverageNetworkType.NETWORK_TYPE_UNKNOWN ->
                        voiceRadioTechnology.networkType
                    else ->
                        dataRadioTechnology.networkType
                }
            }

            private fun mapCoverageToNetwork(
                coverageType: CoverageType,
                rawNetwork: CoverageNetworkType
            ): CoverageNetworkType {
                // Coverage decides whether the raw network stays. 4G and 5G refine it from its
                // code, 2G, 3G and on-unknown keep it, and every other coverage replaces it with a
                // status value; for example, COVERAGE_OFF gives COVERAGE_OFF whatever the radio
                // reports.
                var coverage = rawNetwork

                when (coverageType) {
                    CoverageType.COVERAGE_5G,
                    CoverageType.COVERAGE_4G -> coverage = CoverageNetworkType.Companion.fromCodeAndCoverage(rawNetwork.code, coverageType)
                    CoverageType.COVERAGE_3G,
                    CoverageType.COVERAGE_ON_UNKNOWN,
                    CoverageType.COVERAGE_2G -> {
                        // Do not change coverage
                    }
                    CoverageType.COVERAGE_OFF -> coverage = CoverageNetworkType.COVERAGE_OFF
                    CoverageType.COVERAGE_NULL -> coverage = CoverageNetworkType.COVERAGE_NULL
                    CoverageType.COVERAGE_LIMITED -> coverage = CoverageNetworkType.COVERAGE_LIMITED
                    CoverageType.COVERAGE_UNKNOWN -> coverage = CoverageNetworkType.NETWORK_TYPE_UNKNOWN
                    CoverageType.COVERAGE_SIM_UNAVAILABLE -> coverage = CoverageNetworkType.SIM_UNAVAILABLE
                }
                return coverage
            }

            /**
             * lastNetworkType is not cleared on reset, so the next service state is still compared
             * with the type seen before it.
             */
            override fun onReset() {
                super.onReset()
                // Do nothing
            }

            override fun onDataStateChanged(
                state: ConnectionState,
                networkType: CoverageNetworkType
            ) {
                super.onDataStateChanged(state, networkType)
                // Do nothing
            }

            override fun onCallStateChanged2(phoneCallStateInfo: PhoneCallState) {
                super.onCallStateChanged2(phoneCallStateInfo)
                // Do nothing
            }

            override fun onServiceStateChanged2(serviceStateInfo: ServiceState4) {
                val oldNetworkType = lastNetworkType
                // The new type is stored even when it matches the old one, and any event carries
                // the subscription this listener was created for.
                lastNetworkType = serviceStateInfo.getNewNetworkType()

                if (oldNetworkType != lastNetworkType) {
                    updateStatus(NetworkEvent(lastNetworkType, currentSdkSimSubscription))
                }
            }

            override fun onCellListChanged(cellList: List<Cell<CellIdentityWrapper, SignalInfo>>) {
                super.onCellListChanged(cellList)
                // Do nothing
            }
        }
    }

    override fun createStatus(sdkSubscription: SdkSubscription): NetworkStatus {
        return NetworkEvent(CoverageNetworkType.NETWORK_TYPE_UNKNOWN, sdkSubscription)
    }

    /**
     * The date defaults to the moment the event object is constructed.
     */
    private class NetworkEvent(
        private val network: CoverageNetworkType,
        private val subscription: SdkSubscription,
        private val date: WeplanDate = WeplanDateUtils.now()) : NetworkStatus {
        override fun getNetwork(): CoverageNetworkType = network
        override fun getSdkSubscription(): SdkSubscription = subscription
        override fun getDate(): WeplanDate = date
        override fun toString(): String {
            return "Network: $network"
        }
    }
}
