package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class SimConnectionStatusSource(
    context: Context,
    extendedSdkAccountEventDetector: EventSource<SdkSubscriptionStatus>
) :
    PhoneStateMonitor<DataSource>(context, extendedSdkAccountEventDetector) {

    /**
     * Only network service state events drive this source.
     */
    private val eventTypes =
        listOf(PhoneStateListenerType.NetworkServiceState)

    override fun getPhoneStateListeners(): List<PhoneStateListenerType> {
        return eventTypes
    }

    /**
     * The first status reports the default network identity and is dated when it is created.
     */
    override fun createStatus(sdkSubscription: SdkSubscription): DataSource {
        return NowSimConnectionStatus(sdkSubscription)
    }

    /**
     * All status queries go to the wrapped snapshot. The date is fixed when the object is built.
     */
    private class DatedSimConnectionStatus(
        private val connectionStatus: SimConnectionStatus,
        private val subscription: SdkSubscription,
        private val date: WeplanDate = WeplanDateUtils.now()
    ) : DataSource, SimConnectionStatus by connectionStatus {

        override fun getDate(): WeplanDate = date
        override fun getSdkSubscription(): SdkSubscription = subscription

        override fun toString(): String {
            return "SdkSimConnectionStatus:\n - ${getSdkSubscription().subscriptionLabel}\n - ${getStatusDescription()}, latestNci: ${getLatestNci()}"
        }
    }

    /**
     * This reports the default network identity for every field until the listener publishes a
     * change.
     */
    private class NowSimConnectionStatus(
        private val subscription: SdkSubscription,
        private val date: WeplanDate = WeplanDateUtils.now()
    ) : DataSource, SimConnectionStatus, SubscriptionInfo2 {

        private val connectionStatus: SimConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults

        override fun getCellConnectionStatus(): SubscriptionType {
            return connectionStatus.getCellConnectionStatus()
        }

        override fun getDate(): WeplanDate = date
        override fun getSdkSubscription(): SdkSubscription = subscription

        override fun getStatusDescription(): String {
            return connectionStatus.getStatusDescription()
        }

        override fun getSimCountry(): String {
            return connectionStatus.getSimCountry()
        }

        override fun getNetworkCountry(): String {
            return connectionStatus.getNetworkCountry()
        }

        override fun getLatestNci(): String {
            return connectionStatus.getLatestNci()
        }

        override fun getNetworkOperator(): String {
            return connectionStatus.getNetworkOperator()
        }

        override fun getNetworkOperatorName(): String {
            return connectionStatus.getNetworkOperatorName()
        }

        override fun getSimOperator(): String {
            return connectionStatus.getSimOperator()
        }

        override fun getSimOperatorName(): String {
            return connectionStatus.getSimOperatorName()
        }

        override fun getNetworkMcc(): Int? {
            return connectionStatus.getNetworkMcc()
        }

        override fun getNetworkMnc(): Int? {
            return connectionStatus.getNetworkMnc()
        }

        override fun getSimMcc(): Int? {
            return connectionStatus.getSimMcc()
        }

        override fun getSimMnc(): Int? {
            return connectionStatus.getSimMnc()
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
             * The listener starts from the defaults, so the first event that differs from them is
             * published.
             */
            private var connectionStatus: SimConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults
            /**
             * This keeps the last non-empty network country across events, so an empty value never
             * clears it.
             */
            private var latestNci: String = ""

            private fun createStatus(operatorInfo: OperatorInfo, nci: String = latestNci): SimConnectionStatus {
                return SimConnectionStatusSnapshot(operatorInfo, nci)
            }

            /**
             * Seven operator and country fields are compared. The latest NCI and the MCC/MNC
             * getters are not, so a change in those alone publishes nothing.
             */
            private fun isSameStatus(current: SimConnectionStatus, updated: SimConnectionStatus): Boolean {
                return current.getCellConnectionStatus() == updated.getCellConnectionStatus() &&
                        current.getNetworkOperator() == updated.getNetworkOperator() &&
                        current.getNetworkOperatorName() == updated.getNetworkOperatorName() &&
                        current.getNetworkCountry() == updated.getNetworkCountry() &&
                        current.getSimOperator() == updated.getSimOperator() &&
                        current.getSimOperatorName() == updated.getSimOperatorName() &&
                        current.getSimCountry() == updated.getSimCountry()
            }

            override fun onServiceStateChanged2(serviceState: ServiceState4) {
                val operatorInfo = telephonyRepository.getOperatorInfo()
                // An empty network country leaves the stored value in place.
                if (operatorInfo.getNetworkCountry().isNotEmpty()) {
                    latestNci = operatorInfo.getNetworkCountry()
                }
                val newStatus = createStatus(operatorInfo, latestNci)
                val isDifferentCellConnectionStatus = !isSameStatus(connectionStatus, newStatus)

                // Only changes are published. The new status is stored before updateStatus runs,
                // so the next event is compared with what was last sent.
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
