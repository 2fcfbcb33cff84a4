/*
 * Reports the phone's active SIM subscriptions as events. While monitoring, a subscription-change
 * listener builds a fresh snapshot from SubscriptionManager and compares it slot by slot with the
 * data returned by getData. It calls notifyNewEvent only when the two differ. The manager, the
 * listener calls and getCurrentData all depend on runtime-permission support plus a granted
 * READ_PHONE_STATE. Each snapshot pairs the platform SubscriptionInfo objects with a SIM state
 * resolved per subscription where the API allows it.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.zalrobex.sdk.core.permissions.model.SdkPermission

@SuppressLint("MissingPermission")
class SimSubscriptionProvider(private val context: Context) : BaseEventSource<SimSlotSource>() {

    private val telephonyManager: TelephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * Resolved once, on first access. If the permission is missing at that moment, this stays null
     * for the life of the object and the listener is never registered.
     */
    private val subscriptionManager: SubscriptionManager? by lazy {
        if (hasReadPhoneStatePermission()) {
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        } else {
            null
        }
    }

    /**
     * A single lazily created listener, so stopMonitoring removes the same instance that
     * startMonitoring added.
     */
    private val subscriptionsChangedListener: SubscriptionManager.OnSubscriptionsChangedListener by lazy {
        object : SubscriptionManager.OnSubscriptionsChangedListener() {
            override fun onSubscriptionsChanged() {
                // A null snapshot, caused by missing permission or a null subscription list,
                // produces no event.
                getCurrentData()?.apply {
                    val currentData = this
                    if (!isSameSubscriptionData(currentData)) {
                        notifyNewEvent(currentData)
                    }
                }
            }
        }
    }

    private fun SubscriptionInfo.simState(): SimState {
        // On supported versions the state comes from a TelephonyManager bound to this
        // subscription. Otherwise the device-wide SIM state is used for every slot.
        return if (AndroidVersion.supportsSubscriptionApi()) {
            val tm = telephonyManager.createForSubscriptionId(subscriptionId)
            SimState.resolver.fromCode(tm.simState)
        } else {
            SimState.resolver.fromCode(telephonyManager.simState)
        }
    }

    private fun List<SubscriptionInfo>.toSimSubscriptions() =
        map { SimSubscription(it, it.simState()) }

    // Same data only when every new subscription has an identical stored one and the counts match
    private fun isSameSubscriptionData(subscriptionStatus: SimSlotSource): Boolean {
        // With no stored data this falls through to false, so a non-null first snapshot is always
        // reported.
        getData()?.let { data ->
            var hasUnmatchedSlot = false
            subscriptionStatus.items.forEach { newSlot ->
                val matchingSlot = data.items.firstOrNull { storedSlot ->
                    storedSlot.slotIndex == newSlot.slotIndex &&
                            storedSlot.describe() == newSlot.describe() &&
                            storedSlot.subscriptionId == newSlot.subscriptionId &&
                            storedSlot.simState == newSlot.simState &&
                            storedSlot.carrierName == newSlot.carrierName
                }
                if (matchingSlot == null) {
                    hasUnmatchedSlot = true
                }
            }
            // Example: stored slots 0 and 1, and a new snapshot holding only an unchanged slot 0.
            // Every new slot matches, but the sizes are 2 and 1, so the result is false and an
            // event is sent.
            if (data.items.size == subscriptionStatus.items.size && !hasUnmatchedSlot) return true
        }
        return false
    }

    private fun hasReadPhoneStatePermission() =
        AndroidVersion.supportsRuntimePermissions() &&
                PermissionChecker.isPermissionGranted(
                    context,
                    SdkPermission.READ_PHONE_STATE
                )

    override fun startMonitoring() {
        if (hasReadPhoneStatePermission()) {
            subscriptionManager?.addOnSubscriptionsChangedListener(subscriptionsChangedListener)
        }
    }

    override fun stopMonitoring() {
        if (hasReadPhoneStatePermission()) {
            subscriptionManager?.removeOnSubscriptionsChangedListener(subscriptionsChangedListener)
        }
    }

    override fun getCurrentData(): SimSlotSource? {
        return if (hasReadPhoneStatePermission()) {
            val activeSubscriptionInfoList = subscriptionManager?.activeSubscriptionInfoList
            // A null list from the manager returns null rather than an empty snapshot.
            activeSubscriptionInfoList?.let {
                PhoneSimSubscriptionState(subscriptionInfoList = it.toSimSubscriptions())
            }
        } else null
    }

    private class PhoneSimSubscriptionState(private val subscriptionInfoList: List<SimSlot>) : SimSlotSource {
        override fun getItems() = subscriptionInfoList
        /**
         * Builds a multi-line summary with one line per slot. An empty list yields just the header
         * line.
         */
        override fun toString(): String {
            var presentation = "Current PhoneSimSubscriptionState:\n"
            items.forEach {
                presentation += " - Slot: ${it.slotIndex}, Carrier: ${it.carrierName}, MCC: ${it.mcc}, MNC: ${it.mnc}, iccId: ${it.describe()}\n"
            }
            return presentation
        }
    }

    private class SimSubscription(
        private val subscriptionInfo: SubscriptionInfo,
        private val simState: SimState
    ) : SimSlot {
        override fun getSimState() = simState
        /**
         * Returns the ICCID, or an empty string when the platform gives none. getSimSerial uses
         * describe() instead.
         */
        override fun getSimOperator(): String = subscriptionInfo.iccId ?: ""
        override fun getSlotIndex(): Int = subscriptionInfo.simSlotIndex
        override fun getSubscriptionId(): Int = subscriptionInfo.subscriptionId
        override fun getTintColor(): Int = subscriptionInfo.iconTint
        override fun getMcc(): Int = subscriptionInfo.mcc
        override fun getMnc(): Int = subscriptionInfo.mnc
        override fun getSimSerial(): String = describe()
        override fun getCountryIso(): String = subscriptionInfo.countryIso ?: ""
        /**
         * Carrier and display names arrive as CharSequence and are converted to String, with null
         * mapped to an empty string.
         */
        override fun getCarrierName(): String = subscriptionInfo.carrierName?.toString() ?: ""
        override fun getDisplayName(): String = subscriptionInfo.displayName?.toString() ?: ""
    }
}
