package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.zalrobex.sdk.core.extension.isPermissionAvailable

class SimInfoRepository(
    private val context: Context,
    private val getDefaultNetConnectionInfo: () -> OperatorInfo = DefaultNetConnectionProvider(context)
): SnapshotProvider3 {

    /**
     * The subscription service is looked up only on first use, not at construction.
     */
    private val subscriptionManagerLazy = lazy {
        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
    }

    private val telephonyManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val subscriptionManager: SubscriptionManager
        get() = subscriptionManagerLazy.value

    /**
     * Needs the phone state permission and an active subscription in both slot 0 and slot 1.
     */
    @get:SuppressLint("MissingPermission")
    override val isReady: Boolean
        get() = context.isPermissionAvailable().ofReadPhoneState() &&
            subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0) != null &&
            subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1) != null

    override fun updateSimSlot(sim: SimSlot, slotIndex: Int) {
        // SIM data is always read from the system on demand, nothing to store here
    }


    override fun getPrimarySnapshot(): SimSlot {
        return NetworkSimInfo(
            netConnectionInfo = getDefaultNetConnectionInfo(),
            simState = simState
        )
    }

    @get:SuppressLint("MissingPermission")
    override val items: List<SimSlot>
        get() {
            // Without the permission, or when the system returns no list, this falls back to a
            // single network-based snapshot.
            if (context.isPermissionAvailable().ofReadPhoneState()) {
                subscriptionManager.activeSubscriptionInfoList?.let { subscriptionInfoList ->
                    return subscriptionInfoList.map {  subscriptionInfo ->
                        SubscriptionSimInfo(subscriptionInfo = subscriptionInfo,
                            simState = getSimStateFor(subscriptionInfo))
                    }
                }
            }
            // Never empty: the fallback always yields one entry.
            return listOf(getPrimarySnapshot())
        }


    override fun getCurrentSnapshot(): SimSlot {
        return if (AndroidVersion.isNougatOrAbove()) {
            // Picks the default voice subscription among the active ones. If none matches,
            // findBySubscriptionId returns network-based info.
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
            // Picks the default data subscription, with the same fallback as the voice lookup.
            findBySubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId())
        } else {
            NetworkSimInfo(
                netConnectionInfo = getDefaultNetConnectionInfo(),
                simState = simState
            )
        }
    }

    private val simState: SimState
        get() = SimState.resolver.fromCode(telephonyManager?.simState ?: SimState.Unknown.code)

    private fun getSimStateFor(subscriptionInfo: SubscriptionInfo): SimState {
        // From Nougat on, the state is read per subscription. Before that, every subscription gets
        // the device-wide state.
        return SimState.resolver.fromCode(if (AndroidVersion.isNougatOrAbove()) telephonyManager?.run {
            createForSubscriptionId(subscriptionInfo.subscriptionId)?.simState
        }
        ?: SimState.Unknown.code else telephonyManager?.simState?: SimState.Unknown.code)
    }

    private fun findBySubscriptionId(subscriptionId: Int): SimSlot {
        // Calls items, so each lookup queries the active subscriptions again.
        return items.firstOrNull { it.subscriptionId == subscriptionId } ?: NetworkSimInfo(netConnectionInfo = getDefaultNetConnectionInfo(),
            simState = simState)
    }

    private class SubscriptionSimInfo constructor(
        private val subscriptionInfo: SubscriptionInfo,
        override val simState: SimState
    ): SimSlot {
        override val simOperator: String
            get() = subscriptionInfo.iccId ?: ""

        override val carrierName: String
            get() = subscriptionInfo.carrierName?.toString() ?: ""

        override val countryIso: String
            get() = subscriptionInfo.countryIso ?: ""

        override val displayName: String
            get() = subscriptionInfo.displayName?.toString() ?: ""

        override val mcc: Int
            get() = subscriptionInfo.mcc

        override val mnc: Int
            get() = subscriptionInfo.mnc

        override val slotIndex: Int
            get() = subscriptionInfo.simSlotIndex

        override val subscriptionId: Int
            get() = subscriptionInfo.subscriptionId

        override val tintColor: Int
            get() = subscriptionInfo.iconTint

    }

    class NetworkSimInfo constructor(
        private val netConnectionInfo: OperatorInfo,
        override val simState: SimState
    ): SimSlot {

        override val simOperator: String
            get() = ""

        override val carrierName: String
            get() = netConnectionInfo.simOperatorName

        override val countryIso: String
            get() = netConnectionInfo.simCountry

        override val displayName: String
            get() = ""

        // The SIM operator code holds the MCC in its first three digits and the MNC in the rest
        override val mcc: Int =
            if (netConnectionInfo.simOperator.length > 3) netConnectionInfo.simOperator.substring(0, 3)
                .toInt() else 0

        /**
         * For "21407" this gives mcc 214 and mnc 7 (leading zero lost). Codes of three characters
         * or fewer give 0 for both, and non-digit text makes toInt throw.
         */
        override val mnc: Int =
            if (netConnectionInfo.simOperator.length > 3) netConnectionInfo.simOperator.substring(3)
                .toInt() else 0

        /**
         * Always reports slot 1, whatever the real slot.
         */
        override val slotIndex: Int
            get() = 1

        /**
         * Fixed at construction. It is a real id only from Nougat on with a known operator code,
         * and INVALID_SUBSCRIPTION_ID otherwise.
         */
        override val subscriptionId: Int = if (AndroidVersion.isNougatOrAbove() && netConnectionInfo.simOperator.isNotEmpty())
            SubscriptionManager.getDefaultDataSubscriptionId()
        else SubscriptionManager.INVALID_SUBSCRIPTION_ID

        override val tintColor: Int
            get() = Color.BLACK

    }

    private class DefaultNetConnectionProvider(
        private val context: Context
    ): () -> OperatorInfo {
        override fun invoke() =
            SdkDependencies.SdkDependencyDefaults.getAccountFromSdk(context.getRepository()).connectionInfo
    }
}
