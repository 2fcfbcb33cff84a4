/*
 * Reads SIM and subscription details from the Android telephony services on each call and exposes
 * them as SimSlot values. With phone-state permission and a non-null active subscription list,
 * each subscription becomes a SubscriptionSimInfo with its own SIM state. Otherwise, and for
 * lookups before Nougat, a single NetworkSimInfo is built from the default account's operator
 * info. The current and secondary snapshots resolve the default voice and default data
 * subscriptions. When no item matches, they fall back to that operator-based slot. insertAt stores
 * nothing.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.zalrobex.sdk.core.extension.isPermissionAvailable

class SimInfoRepository @JvmOverloads constructor(
    private val context: Context,
    private val getDefaultNetConnectionInfo: () -> OperatorInfo = DefaultNetConnectionProvider(context)
): SnapshotProvider3 {

    /**
     * Lazy, so the subscription service is looked up only when first needed.
     */
    private val subscriptionManagerLazy = lazy {
        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
    }

    /**
     * May be null; every use then falls back to the unknown state code.
     */
    private val telephonyManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val subscriptionManager: SubscriptionManager
        get() = subscriptionManagerLazy.value

    /**
     * Ready only with READ_PHONE_STATE granted and active subscriptions in both slot 0 and slot 1,
     * so a device with one active SIM reports not ready.
     */
    @SuppressLint("MissingPermission")
    override fun isReady(): Boolean
        = context.isPermissionAvailable().ofReadPhoneState() &&
            subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0) != null &&
            subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1) != null

    override fun insertAt(sim: SimSlot, slotIndex: Int) {
        // SIM data is always read from the system on demand, nothing to store here
    }


    /**
     * Always the operator-based slot, never a subscription entry, with the device-wide SIM state.
     */
    override fun getPrimarySnapshot(): SimSlot {
        return NetworkSimInfo(
            netConnectionInfo = getDefaultNetConnectionInfo(),
            simState = simState
        )
    }

    @SuppressLint("MissingPermission")
    override fun getItems(): List<SimSlot>
        {
            // Without permission, or when the system returns a null list, the result is a
            // one-element list holding the primary snapshot. An empty non-null list is returned as
            // is.
            if (context.isPermissionAvailable().ofReadPhoneState()) {
                subscriptionManager.activeSubscriptionInfoList?.let { subscriptionInfoList ->
                    return subscriptionInfoList.map {  subscriptionInfo ->
                        SubscriptionSimInfo(subscriptionInfo = subscriptionInfo,
                            simState = getSimStateFor(subscriptionInfo))
                    }
                }
            }
            return listOf(getPrimarySnapshot())
        }


    override fun getCurrentSnapshot(): SimSlot {
        return if (AndroidVersion.isNougatOrAbove()) {
            // From Nougat on, the default voice subscription is looked up among the items.
            findBySubscriptionId(SubscriptionManager.getDefaultVoiceSubscriptionId())
        } else {
            NetworkSimInfo(
                netConnectionInfo = getDefaultNetConnectionInfo(),
                simState = simState
            )
        }
    }

    override fun getSecondarySnapshot(): SimSlot {
        return if (AndroidVersion.isNougatOrAbove()) {
            // Same lookup as the current snapshot, but for the default data subscription.
            findBySubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId())
        } else {
            NetworkSimInfo(
                netConnectionInfo = getDefaultNetConnectionInfo(),
                simState = simState
            )
        }
    }

    /**
     * Device-wide SIM state, read again on each access.
     */
    private val simState: SimState
        get() = SimState.resolver.fromCode(telephonyManager?.simState ?: SimState.Unknown.code)

    private fun getSimStateFor(subscriptionInfo: SubscriptionInfo): SimState {
        // From Nougat on, the state comes from a TelephonyManager scoped to the subscription.
        // Earlier versions give every subscription the device-wide state. A missing manager or
        // state maps to the unknown code.
        return SimState.resolver.fromCode(if (AndroidVersion.isNougatOrAbove()) telephonyManager?.run {
            createForSubscriptionId(subscriptionInfo.subscriptionId)?.simState
        }
        ?: SimState.Unknown.code else telephonyManager?.simState?: SimState.Unknown.code)
    }

    private fun findBySubscriptionId(subscriptionId: Int): SimSlot {
        // When no item carries the id, the result is the operator-based slot built on the spot.
        return items.firstOrNull { it.subscriptionId == subscriptionId } ?: NetworkSimInfo(netConnectionInfo = getDefaultNetConnectionInfo(),
            simState = simState)
    }

    /**
     * Wraps a system SubscriptionInfo; null strings become empty strings.
     */
    private class SubscriptionSimInfo constructor(
        private val subscriptionInfo: SubscriptionInfo,
        private val simState: SimState
    ): SimSlot {
        override fun getSimState() = simState
        override fun getSimSerial(): String = describe()
        override fun getSimOperator(): String
            = subscriptionInfo.iccId ?: ""

        override fun getCarrierName(): String
            = subscriptionInfo.carrierName?.toString() ?: ""

        override fun getCountryIso(): String
            = subscriptionInfo.countryIso ?: ""

        override fun getDisplayName(): String
            = subscriptionInfo.displayName?.toString() ?: ""

        override fun getMcc(): Int
            = subscriptionInfo.mcc

        override fun getMnc(): Int
            = subscriptionInfo.mnc

        override fun getSlotIndex(): Int
            = subscriptionInfo.simSlotIndex

        override fun getSubscriptionId(): Int
            = subscriptionInfo.subscriptionId

        override fun getTintColor(): Int
            = subscriptionInfo.iconTint

    }

    /**
     * Slot built from the default account's operator info rather than from a subscription. Its
     * slot index is fixed at 1, its tint at black, and serial, operator and display name are
     * empty.
     */
    class NetworkSimInfo constructor(
        private val netConnectionInfo: OperatorInfo,
        private val simState: SimState
    ): SimSlot {
        override fun getSimState() = simState
        override fun getSimSerial(): String = ""
        override fun getMcc() = mcc
        override fun getMnc() = mnc
        override fun getSubscriptionId() = subscriptionId

        override fun getSimOperator(): String
            = ""

        override fun getCarrierName(): String
            = netConnectionInfo.simOperatorName

        override fun getCountryIso(): String
            = netConnectionInfo.simCountry

        override fun getDisplayName(): String
            = ""

        // The SIM operator code holds the MCC in its first three digits and the MNC in the rest
        private val mcc: Int =
            if (netConnectionInfo.simOperator.length > 3) netConnectionInfo.simOperator.substring(0, 3)
                .toInt() else 0

        /**
         * "310260" gives 310 and 260, and "21407" gives 214 and 7, since the leading zero is lost.
         * A code of three characters or fewer leaves both at 0.
         */
        private val mnc: Int =
            if (netConnectionInfo.simOperator.length > 3) netConnectionInfo.simOperator.substring(3)
                .toInt() else 0

        override fun getSlotIndex(): Int
            = 1

        /**
         * From Nougat on, with an operator code present, the default data subscription is assumed;
         * otherwise the id is INVALID_SUBSCRIPTION_ID.
         */
        private val subscriptionId: Int = if (AndroidVersion.isNougatOrAbove() && netConnectionInfo.simOperator.isNotEmpty())
            SubscriptionManager.getDefaultDataSubscriptionId()
        else SubscriptionManager.INVALID_SUBSCRIPTION_ID

        override fun getTintColor(): Int
            = Color.BLACK

    }

    private class DefaultNetConnectionProvider(
        private val context: Context
    ): () -> OperatorInfo {
        /**
         * The non-null assertion throws NullPointerException when there is no default account, so
         * every NetworkSimInfo built through this provider needs one to exist.
         */
        override fun invoke() =
            context.getRepository().getDefaultAccount()!!.operatorInfo
    }
}
