/*
 * Keeps a published view of the device's SIM subscriptions in step with the SDK account. SIM slot
 * events and configuration events from the two detectors each trigger a fresh account fetch, and
 * startMonitoring runs one right after registering both listeners. Each fetched account is
 * filtered to subscriptions with a non-empty SIM serial, compared with the data already held, and
 * published through notifyNewEvent only when its line plans or carriers differ.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal class DeviceSimAccountSync(
    private val context: Context,
    private val deviceSimSubscriptionEventDetector: EventSource<SimSlotSource> = context.getEventDetectorProvider().workerDetector,
    private val sdkConfigurationEventDetector: EventSource<SdkConfiguration> = context.getEventDetectorProvider().schedulerDetector
) : BaseEventSource<SdkSubscriptionStatus>() {

    /**
     * Consulted only for isDualSim, to hold back syncing until both SIMs of a dual-SIM device are
     * reported.
     */
    private val syncStatus = context.getRepository().getSimStatusProvider()

    private val accountRepository by lazy { context.getRepository().getSdkAccountRepository() }
    private val sdkConfigListener: NamedConsumer<SdkConfiguration> by lazy {
        object : NamedConsumer<SdkConfiguration> {
            override fun accept(event: SdkConfiguration) {
                // Any configuration event refetches the account and resyncs without forcing; the
                // event's content is not read.
                syncAccount(SimStatusAccount(fetchAccountBlocking()), false)
            }

            override fun accept(error: StatusResult) {
            }
        }
    }

    private val simEventListener: NamedConsumer<SimSlotSource> by lazy {
        object : NamedConsumer<SimSlotSource> {
            override fun accept(event: SimSlotSource) {
                if (event.items.isEmpty()) {
                    // With no SIM reported, the fetched account is kept but its subscription list
                    // is emptied, so a previously published non-empty list counts as a difference.
                    syncAccount(SimStatusAccount(NoSimAccount(fetchAccountBlocking())), false)
                    return
                }

                // On a dual-SIM device, syncing waits until both SIMs are reported; until then
                // the event is only logged.
                if (syncStatus.isDualSim && event.items.size < 2) {
                    Logger.info("Waiting for sims synchronization!!!")
                    return
                }
                syncAccount(SimStatusAccount(fetchAccountBlocking()), false)
            }

            override fun accept(error: StatusResult) {

            }

        }
    }

    private fun syncAccount(sdkAccount: SdkSubscriptionStatus, forced: Boolean) {
        // synced is true when the wrapped account matches the held data, so a notification goes
        // out only on a difference or when forced is true; every caller here passes false.
        val synced = hasSubscriptionChanged(wrapAccount(sdkAccount))
        Logger.info("Synced: $synced Forced: $forced")
        if (synced.not() || forced) {
            notifyNewEvent(wrapAccount(sdkAccount))
        }
    }

    /**
     * Returns true when the new account has the same relation line plans and carriers as the current data.
     */
    private fun hasSubscriptionChanged(newAccount: SdkSubscriptionStatus): Boolean {
        // With no held data both lists are empty, so a first account that also has no valid
        // subscriptions is treated as unchanged and nothing is published.
        val currentIds = getData()?.activeSdkSubscriptionList?.map { it.relationLinePlanId } ?: emptyList()
        val currentCarriers = getData()?.activeSdkSubscriptionList?.map { it.carrierName } ?: emptyList()

        val newIds = newAccount.activeSdkSubscriptionList.map { sdkSubscription -> sdkSubscription.relationLinePlanId }
        val newCarriers = newAccount.activeSdkSubscriptionList.map { sdkSubscription -> sdkSubscription.carrierName }

        // Example: held ids [7, 9] and new ids [9, 7] give true; new ids [7] fail the size check
        // and give false. Carriers are only checked for containment, so their order and repeats do
        // not matter.
        return (currentIds.size == newIds.size && newIds.all { currentIds.contains(it) }
                && newCarriers.all { currentCarriers.contains(it) })
    }

    private fun wrapAccount(sdkAccount: SdkSubscriptionStatus): ValidSimAccount {
        return ValidSimAccount(context, sdkAccount)
    }

    private fun fetchAccountBlocking(): SdkSubscriptionStatus {
        var account: SdkSubscriptionStatus? = null
        // Fetches on a background task and waits at most one second for it to count down the
        // latch.
        with(CountDownLatch(1)) {
            this@DeviceSimAccountSync.doAsync {
                accountRepository.connect()
                account = accountRepository.getSdkAccount()
                this@with.countDown()
            }
            await(1, TimeUnit.SECONDS)
        }

        // If the background fetch has not stored a result in time, the account is read again on
        // the calling thread and the slow path is logged.
        return account
            ?: accountRepository.getSdkAccount().apply {
                Logger.tag("StrictMode").info("Too slow...")
            }
    }

    override fun startMonitoring() {
        deviceSimSubscriptionEventDetector.registerListener(simEventListener)
        sdkConfigurationEventDetector.registerListener(sdkConfigListener)
        syncAccount(SimStatusAccount(fetchAccountBlocking()), false)
    }

    override fun stopMonitoring() {
        deviceSimSubscriptionEventDetector.unregisterListener(simEventListener)
        sdkConfigurationEventDetector.unregisterListener(sdkConfigListener)
    }

    /**
     * Returns the raw fetched account, without the SIM-serial filtering applied to published data.
     */
    override fun getCurrentData(): SdkSubscriptionStatus = fetchAccountBlocking()

    private class SimStatusAccount(private val sdkAccount: SdkSubscriptionStatus) :
        SdkSubscriptionStatus by sdkAccount {

        override fun toString(): String {
            var consoleString = "DeviceSimStatus:\n" +
                "WeplanAccount: ${sdkAccount.weplanAccountId}\n"

            sdkAccount.activeSdkSubscriptionList.forEach {
                // Slot is printed as slotIndex plus one, so index 0 shows as Slot: 1.
                consoleString += (" - RLP: ${it.relationLinePlanId}, Carrier: ${it.carrierName}, " +
                    "Slot: ${it.slotIndex + 1}, IccId: ${it.simSerial}, SubscriptionId: ${it.subscriptionId}, MNC: ${it.mnc}\n")
            }

            return consoleString
        }
    }

    private class ValidSimAccount(context: Context, private val sdkAccount: SdkSubscriptionStatus) :
        SdkSubscriptionStatus by sdkAccount {

        /**
         * Computed once when the wrapper is built; only subscriptions with a non-empty simSerial
         * remain, while all other members delegate to sdkAccount.
         */
        private val validSubscriptions = sdkAccount.activeSdkSubscriptionList.filter { it.simSerial.isNotEmpty() }

        override fun getActiveSdkSubscriptionList(): List<SdkSubscription> {
            return validSubscriptions
        }

    }

    private class NoSimAccount(private val sdkAccount: SdkSubscriptionStatus) :
        SdkSubscriptionStatus by sdkAccount {

        override fun getActiveSdkSubscriptionList(): List<SdkSubscription> {
            return listOf()
        }

    }

}
