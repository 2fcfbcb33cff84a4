package com.zalrobex.weplansdk

import android.content.Context
import android.telephony.TelephonyManager

/**
 * The SIM source used without READ_PHONE_STATE: the subscriptions can't be listed, so it reports
 * one SIM built from the operator info of the default telephony repository, with the SIM state
 * TelephonyManager gives without that permission. SIM slot changes are not tracked.
 */
class NoPhonePermissionSimProvider(private val context: Context) : SnapshotProvider3 {

    private val telephonyManager: TelephonyManager? by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    }

    override fun isReady(): Boolean = false

    override fun insertAt(simInfo: SimSlot, mccMnc: Int) {
        // Nothing is stored: the SIM is read again on every request
    }

    override fun getCurrentSnapshot(): SimSlot = SimInfoRepository.NetworkSimInfo(
        context.getRepository().getDefaultAccount()!!.operatorInfo,
        SimState.resolver.fromCode(telephonyManager?.simState ?: SimState.Unknown.code)
    )

    override fun getPrimarySnapshot(): SimSlot = getCurrentSnapshot()

    override fun getSecondarySnapshot(): SimSlot = getCurrentSnapshot()

    override fun getItems(): List<SimSlot> = listOf(getCurrentSnapshot())
}
