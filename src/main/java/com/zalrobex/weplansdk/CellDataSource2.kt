/*
 * Publishes a per-subscription cell snapshot each time the primary cell in a reported cell list
 * changes its cell id. Each listener built by createStateListener compares the list's primary cell
 * with primaryCell, calls updateStatus with a CellSimSnapshot on a change, and then stores the new
 * primary. getStatusFor builds a snapshot from the repository's current cells, while createStatus
 * builds one with an empty list.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class CellDataSource2(
    context: Context,
    extendedSdkAccountEventDetector: EventSource<SdkSubscriptionStatus>
) : PhoneStateMonitor<CellEventSource2>(context, extendedSdkAccountEventDetector) {

    private val supportedTypes = listOf(PhoneStateListenerType.Cells)

    /**
     * Every listener this instance creates reads and writes this one field; it starts as
     * Cell.UnknownCell before any list arrives.
     */
    private var primaryCell: Cell<CellIdentityWrapper, SignalInfo> = Cell.UnknownCell

    override fun createStateListener(
        telephonyRepository: TelephonyRepository,
        currentSdkSimSubscription: SdkSubscription
    ) = object : SdkStateListener {

        override fun onCellListChanged(cellList: List<Cell<CellIdentityWrapper, SignalInfo>>) {
            // A list with no primary cell publishes nothing and leaves primaryCell unchanged.
            cellList.getPrimary()?.let { currentCell ->
                if (primaryCell.getCellId() != currentCell.getCellId()) {
                    // Only an id change publishes, so signal updates within the same cell send
                    // nothing.
                    updateStatus(CellSimSnapshot(currentSdkSimSubscription, cellList))
                }
                // Stored even when the id is unchanged, so the field holds the latest Cell object.
                primaryCell = currentCell
            }
        }
    }

    private class CellSimSnapshot(
        private val subscription: SdkSubscription,
        private val cellList: List<Cell<CellIdentityWrapper, SignalInfo>> = emptyList()
    ) : CellEventSource2 {

        override fun getCellStats(): List<Cell<CellIdentityWrapper, SignalInfo>> {
            return cellList
        }

        /**
         * Captured when the snapshot is built, so getDate reports creation time, not read time.
         */
        private val date = WeplanDateUtils.now()
        override fun getDate(): WeplanDate {
            return date
        }

        override fun getSdkSubscription(): SdkSubscription {
            return subscription
        }

        override fun toString(): String {
            return "CellSimSnapshot:\nSubscription: ${subscription.getSubscriptionLabel()}\n - PrimaryCell: ${cellList.getPrimary()?.emptyText ?: "None"}"
        }
    }

    override fun getStatusFor(sdkSubscription: SdkSubscription, telephonyRepository: TelephonyRepository): CellEventSource2 {
        // Reads the cells from the repository at call time, unlike createStatus, which starts with
        // no cells.
        return CellSimSnapshot(sdkSubscription, telephonyRepository.getCells())
    }

    override fun createStatus(sdkSubscription: SdkSubscription): CellEventSource2 {
        return CellSimSnapshot(sdkSubscription)
    }

    override fun getPhoneStateListeners(): List<PhoneStateListenerType> {
        return supportedTypes
    }
}
