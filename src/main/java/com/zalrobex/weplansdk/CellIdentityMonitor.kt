/*
 * Tracks the serving cell identity reported by service-state callbacks and publishes a new status
 * snapshot whenever the cell ID changes. The base monitor asks this class for a listener, an
 * initial status and the event types to register. The listener ignores events that are not carrier
 * aggregated. It compares the reported cell ID with the last one remembered and calls updateStatus
 * with a timestamped snapshot tied to the subscription. Until the first change arrives, the status
 * is an unknown-cell snapshot for the subscription.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class CellIdentityMonitor constructor(context: Context,
                                      extendedSdkAccountEventDetector: EventSource<SdkSubscriptionStatus>)
    : PhoneStateMonitor<CellIdentityStat2>(context, extendedSdkAccountEventDetector) {

    /**
     * Last identity seen by any listener this monitor creates; all of them share this one field.
     * It stays null until the first carrier-aggregated event that carries a cell identity.
     */
    private var cellIdentity: CellIdentityWrapper? = null

    override fun createStateListener(telephonyRepository: TelephonyRepository,
                                     currentSdkSimSubscription: SdkSubscription) =
            object : SdkStateListener {
                override fun onServiceStateChanged2(
                    serviceState: ServiceState4
                ) {

                    // Events that are not carrier aggregated are dropped entirely, so they neither
                    // publish nor update the remembered identity.
                    if (!serviceState.isCarrierAggregated) return

                    serviceState.cellIdentity?.let { newCellIdentity ->
                        val cellId = newCellIdentity.cellId
                        val lastCellIdentity = cellIdentity
                        // Publishes on the first identity and on each change of cell ID; IDs 100,
                        // 100, 200 give two snapshots. Other fields changing under the same ID
                        // publish nothing.
                        if (lastCellIdentity == null || cellId != lastCellIdentity.cellId) {
                            updateStatus(CellIdentitySnapshot(newCellIdentity, currentSdkSimSubscription))
                        }
                        // Stored even when the ID is unchanged, so the next comparison uses the
                        // latest object.
                        cellIdentity = newCellIdentity
                    }
                }
    }

    /**
     * Status before any event: an unknown cell tied to the subscription.
     */
    override fun createStatus(sdkSubscription: SdkSubscription): CellIdentityStat2 {
        return UnknownCellSnapshot(sdkSubscription)
    }

    override fun getPhoneStateListeners(): List<PhoneStateListenerType> {
        return supportedEvents
    }

    /**
     * Only network service-state callbacks are requested, which matches the single callback the
     * listener overrides.
     */
    private val supportedEvents = listOf<PhoneStateListenerType>(
            PhoneStateListenerType.NetworkServiceState)

    /**
     * The default date is taken at construction, which is when the change was detected.
     */
    private class CellIdentitySnapshot constructor(
        private val cellIdentity: CellIdentityWrapper,
        private val sdkSubscription: SdkSubscription,
        private val date: WeplanDate = WeplanDateUtils.now()
    ): CellIdentityStat2 {
        override fun getSdkSubscription(): SdkSubscription = sdkSubscription

        override fun getCellIdentity(): CellIdentityWrapper = cellIdentity

        override fun getDate(): WeplanDate {
            return date
        }

        override fun toString(): String {
            return "Cell Identity [${cellIdentity.getType()}] ${cellIdentity.nonEncriptedCellId}\n" +
                    " - Rlp: ${sdkSubscription.relationLinePlanId} (${sdkSubscription.carrierName})"
        }
    }

    /**
     * Placeholder status that reports the shared UNKNOWN identity and its own creation time.
     */
    private class UnknownCellSnapshot constructor(
        private val sdkSubscription: SdkSubscription,
        private val date: WeplanDate = WeplanDateUtils.now()
    ): CellIdentityStat2 {
        override fun getSdkSubscription(): SdkSubscription = sdkSubscription

        override fun getCellIdentity(): CellIdentityWrapper = CellIdentityWrapper.UnknownCellIdentity.UNKNOWN

        override fun getDate(): WeplanDate {
            return date
        }
    }
}
