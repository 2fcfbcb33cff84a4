/*
 * Turns SIM call-state callbacks into status events for one subscription. The monitor is asked to
 * listen only for SimCallState, and each subscription's initial status carries an unknown call
 * state. The listener built for each subscription publishes a new event through updateStatus
 * whenever the reported state differs from the last one it saw. Each event pairs the call state
 * with a subscription wrapper that fixes its own timestamp when it is created.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

internal class CallStateDetector(
    context: Context,
    extendedSdkAccountEventDetector: EventSource<SdkSubscriptionStatus>
) : PhoneStateMonitor<KpiSettingsProvider>(context, extendedSdkAccountEventDetector) {

    private val callStates: List<PhoneStateListenerType> =
        listOf(
            PhoneStateListenerType.SimCallState
        )

    override fun getPhoneStateListeners(): List<PhoneStateListenerType> = callStates

    override fun createStatus(sdkSubscription: SdkSubscription): KpiSettingsProvider =
        CallStateEvent(
            sdkSubscriptionEvent = SdkSubscriptionEvent(sdkSubscription),
            callState = PhoneCallState.UnknownCallState.INSTANCE
        )

    override fun createStateListener(
        telephonyRepository: TelephonyRepository,
        currentSdkSimSubscription: SdkSubscription
    ): SdkStateListener {

        return object: SdkStateListener {
            /**
             * Starting from unknown means a first report of unknown publishes nothing, which
             * matches the seeded initial status.
             */
            private var lastCallState: PhoneCallState = PhoneCallState.UnknownCallState.INSTANCE

            override fun onCallStateChanged2(callState: PhoneCallState) {
                if (callState == lastCallState) return

                updateStatus(
                    CallStateEvent(
                        sdkSubscriptionEvent = SdkSubscriptionEvent(currentSdkSimSubscription),
                        callState = callState
                    )
                )

                // Recorded only after updateStatus returns, so a state whose publish throws is not
                // treated as already seen.
                lastCallState = callState
            }
        }
    }

    private class SdkSubscriptionEvent(private val sdkSubscription: SdkSubscription): SubscriptionInfo2 {

        override fun getSdkSubscription(): SdkSubscription = sdkSubscription

        /**
         * Set once at construction, so the event's date is when the change was reported, not when
         * getDate is called.
         */
        private val date: WeplanDate = WeplanDateUtils.now()

        override fun getDate(): WeplanDate = date
    }

    private class CallStateEvent(
        private val sdkSubscriptionEvent: SubscriptionInfo2,
        private val callState: PhoneCallState
    ): KpiSettingsProvider, SubscriptionInfo2 {

        override fun getKpiSettings(): PhoneCallState = callState

        override fun getSdkSubscription(): SdkSubscription = sdkSubscriptionEvent.sdkSubscription

        override fun getDate(): WeplanDate = sdkSubscriptionEvent.date

        override fun toString(): String {
            return "Call ${callState.state}. Phone: ${callState.phoneNumber}. Rlp: ${sdkSubscription.getRelationLinePlanId()}, IccId: ${sdkSubscription.getIccId()}, mnc: ${sdkSubscription.getMnc()}, Carrier: ${sdkSubscription.getCarrierName()}"
        }

    }

}
