/*
 * Adds default SIM logic on top of two sources that implementers supply: the phone's SIM slots
 * from getPhoneSims and the stored session relations from getRelations. getAvailableSims keeps
 * slots whose serial is non-empty and not yet linked to a relation. isReadyForSync runs that check
 * on a background task and waits up to one second. If the task has not finished, it repeats the
 * check on the caller's thread. getSimInfoList pairs every slot with its matching relation, if one
 * exists.
 */
package com.zalrobex.weplansdk

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

interface SimStatusProvider : CellGroupStore {
    fun syncAccount(simSlot: SimSlot, accountExtraData: AccountExtraDataReadable)
    val isDualSim: Boolean
    fun getPhoneSims(): List<SimSlot>
    fun getRelations(): List<SessionInfo>

    fun getAvailableSims(): List<SimSlot> {

        val phoneSims = getPhoneSims()
        val relations = getRelations()

        // Serials are compared by string equality; for example, slots with serials A and B and one
        // relation with A leave only B.
        val relatedSims = relations.map {
            it.getSimSerial()
        }

        return phoneSims.filter {
            // Slots with an empty serial are dropped, so they are never reported as available.
            it.getSimSerial().isNotEmpty() && !relatedSims.contains(it.getSimSerial())
        }

    }

    /**
     * Returns true when no orphan slot exists; otherwise true only when some orphan's state
     * differs from SimState.Ready, so a single orphan in Ready gives false.
     */
    fun isReadyForSync(): Boolean {
        val lockObject = CountDownLatch(1)
        var orphanSims: List<SimSlot> = listOf()
        var isSuccess = false

        doAsync {
            orphanSims = getAvailableSims()
            isSuccess = true
            lockObject.countDown()
        }

        // Waits at most one second; on timeout isSuccess is still false, and the lookup repeats
        // synchronously below, which adds a second full call to the wait.
        lockObject.await(1, TimeUnit.SECONDS)

        if (!isSuccess) {
            orphanSims = getAvailableSims()
        }

        if (orphanSims.isNotEmpty()) {
            // Builds one log string with an entry per orphan slot, joined with no separator.
            val orphanSimsSummary = orphanSims.map {
                " - Slot: ${it.getSlotIndex()}, Carrier: ${it.getCarrierName()}, simState: ${it.getSimState()}"
            }.joinToString("")

            val notReadySim = orphanSims.firstOrNull { it.getSimState() != SimState.Ready }
            val isReadyToSync = notReadySim != null
            Logger.Log.info("Sims checking for sync [$isReadyToSync]:\n$orphanSimsSummary")

            return isReadyToSync
        }

        return true
    }

    fun getSimInfoList(): List<SlotRelation> {
        val phoneSims = getPhoneSims()
        val relations = getRelations()

        // Each phone slot yields one entry; the first relation with an equal serial is attached,
        // or null when none matches.
        return phoneSims.map { phoneSim ->
            val relation = relations.find { relation -> relation.getSimSerial() == phoneSim.getSimSerial() }
            SimWithRelation(phoneSim, relation)
        }
    }

    /**
     * Passes all SIM fields through to the slot and reads the two relation ids from the session;
     * both are null when no relation was found.
     */
    private class SimWithRelation(private val phoneSim: SimSlot, private val relation: SessionInfo?) : SlotRelation, SimInfo {
        override fun getSimSerial(): String = phoneSim.getSimSerial()

        override fun getSimOperator(): String? = phoneSim.getSimOperator()

        override fun getCarrierName(): String = phoneSim.getCarrierName()

        override fun getCountryIso(): String = phoneSim.getCountryIso()

        override fun getDisplayName(): String = phoneSim.getDisplayName()

        override fun getMcc(): Int = phoneSim.getMcc()

        override fun getMnc(): Int = phoneSim.getMnc()

        override fun getRelationLinePlanId(): Int? = relation?.relationLinePlanId

        override fun getRelationWeplanDeviceId(): Int? = relation?.relationWeplanDeviceId

        override fun getSlotIndex(): Int = phoneSim.getSlotIndex()

        override fun getSubscriptionId(): Int = phoneSim.getSubscriptionId()
    }
}
