package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

/**
 * Publishes the full service state of each active subscription every time the platform reports
 * a service state change.
 */
class DetailedServiceStateDetector(
    context: Context,
    extendedSdkAccountEventDetector: EventSource<SdkSubscriptionStatus>
) : PhoneStateMonitor<CellSnapshot3>(context, extendedSdkAccountEventDetector) {

    private val supportedEvents = listOf(PhoneStateListenerType.NetworkServiceState)

    override fun getPhoneStateListeners(): List<PhoneStateListenerType> = supportedEvents

    override fun createStateListener(
        telephonyRepository: TelephonyRepository,
        sdkSubscription: SdkSubscription
    ): SdkStateListener = object : SdkStateListener {
        override fun onServiceStateChanged2(serviceState: ServiceState4) {
            updateStatus(ServiceStateSimSnapshot(serviceState, sdkSubscription))
        }
    }

    /**
     * Status reported before any service state arrives.
     */
    override fun createStatus(sdkSubscription: SdkSubscription): CellSnapshot3 =
        ServiceStateSimSnapshot(UnknownServiceState, sdkSubscription)

    private class ServiceStateSimSnapshot(
        private val serviceState: ServiceState4,
        private val subscription: SdkSubscription,
        private val date: WeplanDate = WeplanDateUtils.now()
    ) : CellSnapshot3, ServiceState4 by serviceState {
        override fun getSdkSubscription(): SdkSubscription = subscription

        override fun getDate(): WeplanDate = date

        override fun toString(): String = CellInfoFormatter.format(this, subscription)
    }

    /**
     * Service state with no cell and unknown coverage on both voice and data.
     */
    private object UnknownServiceState : ServiceState4,
        ServiceStateInfo by ServiceStateInfo.UnknownServiceState.INSTANCE {
        override fun getCellConnection(): CellInfoProvider2? = null

        override fun getCellConnections(): List<CellInfoProvider2> = emptyList()

        override fun getCellIdentity(): CellIdentityWrapper? = null

        override fun getDataCoverageStatus(): CoverageState = CoverageState.COVERAGE_UNKNOWN

        override fun getVoiceCoverageStatus(): CoverageState = CoverageState.COVERAGE_UNKNOWN

        override fun isRoaming(): Boolean = false
    }
}
