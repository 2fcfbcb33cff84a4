/*
 * Monitors network service state for a SDK subscription and emits dated SIM connection statuses
 * built from telephony operator info. PhoneStateMonitor receives the listener types to request, an
 * initial status from createStatus, and a listener per subscription from createStateListener. On
 * each service-state change, the listener rebuilds a snapshot. It calls updateStatus only when the
 * operator, country or connection fields differ from the last status it kept. Until then, the
 * status is NowSimConnectionStatus, which reports the NetworkIdentityDefaults values.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class SimConnectionStatusSource(
    context: Context,
    extendedSdkAccountEventDetector: EventSource<SdkSubscriptionStatus>
) :
    PhoneStateMonitor<ConnectionStatus>(context, extendedSdkAccountEventDetector) {

    /**
     * Only NetworkServiceState events are requested, which matches onServiceStateChanged2 being
     * the callback the listener overrides.
     */
    private val eventTypes =
        listOf(PhoneStateListenerType.NetworkServiceState)

    override fun getPhoneStateListeners(): List<PhoneStateListenerType> {
        return eventTypes
    }

    /**
     * The status before any service-state event: default operator values stamped with the creation
     * time.
     */
    override fun createStatus(sdkSubscription: SdkSubscription): ConnectionStatus {
        return NowSimConnectionStatus(sdkSubscription)
    }

    /**
     * Wraps an emitted snapshot with its subscription and a date that defaults to construction
     * time; all SIM fields are delegated to the snapshot.
     */
    private class DatedSimConnectionStatus(
        private val connectionStatus: SimConnectionStatus,
        private val subscription: SdkSubscription,
        private val date: WeplanDate = WeplanDateUtils.now()
    ) : ConnectionStatus, SimConnectionStatus by connectionStatus {

        override fun getDate(): WeplanDate = date
        override fun getSdkSubscription(): SdkSubscription = subscription

        override fun toString(): String {
            return "SdkSimConnectionStatus:\n - ${getSdkSubscription().subscriptionLabel}\n - ${getStatusDescription()}, latestNci: ${getLatestNci()}"
        }
    }

    /**
     * Forwards every SIM field to NetworkIdentityDefaults.INSTANCE, so only the subscription and
     * date differ between instances.
     */
    private class NowSimConnectionStatus(
        private val subscription: SdkSubscription,
        private val date: WeplanDate = WeplanDateUtils.now()
    ) : ConnectionStatus, SimConnectionStatus, SubscriptionInfo2 {

        private val connectionStatus: SimConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults.INSTANCE

        override val cellConnectionStatus: SubscriptionType get() {
            return connectionStatus.cellConnectionStatus
        }

        override fun getDate(): WeplanDate = date
        override fun getSdkSubscription(): SdkSubscription = subscription

        override fun getStatusDescription(): String {
            return connectionStatus.getStatusDescription()
        }

        override val simCountry: String get() {
            return connectionStatus.simCountry
        }

        override val networkCountry: String get() {
            return connectionStatus.networkCountry
        }

        override fun getLatestNci(): String {
            return connectionStatus.getLatestNci()
        }

        override val networkOperator: String get() {
            return connectionStatus.networkOperator
        }

        override val networkOperatorName: String get() {
            return connectionStatus.networkOperatorName
        }

        override val simOperator: String get() {
            return connectionStatus.simOperator
        }

        override val simOperatorName: String get() {
            return connectionStatus.simOperatorName
        }

        override val networkMcc: Int? get() {
            return connectionStatus.networkMcc
        }

        override val networkMnc: Int? get() {
            return connectionStatus.networkMnc
        }

        override val simMcc: Int? get() {
            return connectionStatus.simMcc
        }

        override val simMnc: Int? get() {
            return connectionStatus.simMnc
        }

        override fun toJsonString(): String {
            return connectionStatus.toJsonString()
        }

        override fun toString(): String {
            return "SdkSimConnectionStatus:\n - ${getSdkSubscription().subscriptionLabel}\n - ${getStatusDescription()}"
        }
    }

    override fun createStateListener(telephonyRepository: TelephonyRepository, currentSdkSimSubscription: SdkSubscription): SdkStateListener {
        return object : SdkStateListener {

            /**
             * Per-listener state: the last kept status, and the last non-empty network country
             * stored as latestNci. Because the status starts at the defaults, a first reading
             * equal to them emits nothing.
             */
            private var connectionStatus: SimConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults.INSTANCE
            private var latestNci: String = ""

            private fun createStatus(operatorInfo: OperatorInfo, nci: String = latestNci): SimConnectionStatus {
                return SimConnectionStatusSnapshot(operatorInfo, nci)
            }

            /**
             * Compares connection type, operator codes, operator names and countries. latestNci is
             * not compared, so a change in it alone triggers no update.
             */
            private fun isSameStatus(current: SimConnectionStatus, updated: SimConnectionStatus): Boolean {
                return current.cellConnectionStatus == updated.cellConnectionStatus &&
                        current.networkOperator == updated.networkOperator &&
                        current.networkOperatorName == updated.networkOperatorName &&
                        current.networkCountry == updated.networkCountry &&
                        current.simOperator == updated.simOperator &&
                        current.simOperatorName == updated.simOperatorName &&
                        current.simCountry == updated.simCountry
            }

            override fun onServiceStateChanged2(serviceState: ServiceState4) {
                val operatorInfo = telephonyRepository.getOperatorInfo()
                // An empty network country keeps the previous latestNci, so such a reading still
                // carries the last known value.
                if (operatorInfo.networkCountry.isNotEmpty()) {
                    latestNci = operatorInfo.networkCountry
                }
                val newStatus = createStatus(operatorInfo, latestNci)
                val isDifferentCellConnectionStatus = !isSameStatus(connectionStatus, newStatus)

                // A changed status replaces connectionStatus and is emitted, wrapped with the
                // subscription and the current time; repeated identical readings are dropped.
                if (isDifferentCellConnectionStatus) {
                    connectionStatus = newStatus
                    updateStatus(
                        DatedSimConnectionStatus(newStatus, currentSdkSimSubscription)
                    )
                }
            }
        }
    }
}
