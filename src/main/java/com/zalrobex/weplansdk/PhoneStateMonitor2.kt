/*
 * Watches the phone's cellular state for one SIM subscription (or the default data one) and
 * reports it to SDK listeners as SDK cell, call, service and data-state types. Each SDK listener
 * is wrapped in an SdkPhoneStateListener that turns platform callbacks into SDK types and
 * registers with a TelephonyManager chosen once and lazily. Cell lists, from callbacks or from
 * getCells, pass through appendSecondarySignal, which can attach an NR signal to a primary LTE
 * cell. Registration needs coarse location permission, and getCells returns an empty list without
 * it.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.CellInfo
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthWcdma
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import com.zalrobex.sdk.core.extension.isPermissionAvailable
import com.zalrobex.sdk.core.extension.toCell
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.utils.logger.Logger

import java.lang.reflect.Field
import java.util.concurrent.Executors

internal class PhoneStateMonitor2(private val context: Context,
                                  private val subscription: SdkSubscription?) : TelephonyRepository {

    /**
     * Resolved on first use and kept. A subscription with id 2 on a version with subscription
     * support gets a manager bound to id 2. A subscription with id -1 gets the plain system
     * manager, not the default data one. With no subscription, it binds to the default data
     * subscription where supported.
     */
    private val telephonyManagerLazy = lazy {
        val systemTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val subscriptionTelephonyManager = subscription?.let {
            when {
                it.subscriptionId >= 0 && AndroidVersion.isSubscriptionIdSupported() -> {
                    systemTelephonyManager.createForSubscriptionId(it.subscriptionId)
                }
                else -> systemTelephonyManager
            }
        }

        when {
            subscriptionTelephonyManager != null -> subscriptionTelephonyManager
            AndroidVersion.isSubscriptionIdSupported() -> {
                systemTelephonyManager.createForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId())
            }
            else -> systemTelephonyManager
        }
    }

    private val telephonyManager: TelephonyManager
        get() = telephonyManagerLazy.value

    /**
     * Adapter registered with the platform: each overridden platform callback builds an SDK value
     * and forwards it through its own SDK-typed method to the wrapped listener.
     */
    @SuppressLint("UseValueOf")
    private class SdkPhoneStateListener(
        sdkPhoneListener: SdkStateListener,
        subId: Int?,
        private val appendSecondarySignalInfo: (List<Cell<CellIdentityWrapper, SignalInfo>>) -> List<Cell<CellIdentityWrapper, SignalInfo>>): PhoneStateListener(), SdkStateListener {

        private val sdkListener = sdkPhoneListener

        init {
            // Without subscription support the listener is bound to the subscription through the hidden mSubId field
            if (!AndroidVersion.isSubscriptionIdSupported()) {
                if (subId != null) {
                    try {
                        // The field is looked up on PhoneStateListener. On failure, the
                        // superclass's declared field names are logged, and the listener stays
                        // registered without a subscription binding.
                        val field: Field? = javaClass.superclass?.getDeclaredField("mSubId")
                        field?.isAccessible = true
                        field?.set(this, subId)
                    } catch (e: Exception) {
                        Logger.error(e, "Error settings subId on PhoneListener")


                        var msg = ""
                        SdkPhoneStateListener::class.java.superclass?.declaredFields?.forEach {
                            msg += "${it.name}, "
                        }

                        Logger.info(msg)

                    }
                }
            }
        }

        override fun onReset() {
            sdkListener.onReset()
        }

        override fun onDataStateChanged(dataState: ConnectionState, network: CoverageNetworkType) {
            sdkListener.onDataStateChanged(dataState, network)
        }

        override fun onCallStateChanged2(callState: PhoneCallState) {
            sdkListener.onCallStateChanged2(callState)
        }

        override fun onServiceStateChanged2(serviceState: ServiceState4) {
            sdkListener.onServiceStateChanged2(serviceState)
        }

        override fun onCellListChanged(cellList: List<Cell<CellIdentityWrapper, SignalInfo>>) {
            sdkListener.onCellListChanged(cellList)
        }

        @Deprecated("")
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            // A null phone number is passed on as an empty string.
            onCallStateChanged2(PhoneCallState.Companion.create(state, phoneNumber.orEmpty()))
        }

        /**
         * A null list is dropped. Otherwise each CellInfo is converted, and the list goes through
         * the injected appendSecondarySignalInfo before it is forwarded.
         */
        override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
            cellInfo?.let { cellInfoList ->
                val cells = cellInfoList.map { it.toCell() }

                onCellListChanged(appendSecondarySignalInfo(cells))
            }
        }

        @Deprecated("")
        override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
            val dataConnection = ConnectionState.companion.fromCode(state)
            // The platform callback carries no coverage information, so coverage is always
            // reported as on.
            val coverageNetworkType = CoverageNetworkType.Companion.fromCodeAndCoverageFlag(networkType, CoverageState.COVERAGE_ON.code)
            onDataStateChanged(dataConnection, coverageNetworkType)
        }

        override fun onServiceStateChanged(state: ServiceState?) {
            state?.toSnapshot()?.also {
                onServiceStateChanged2(it)
            }
        }

        /**
         * No signal values are forwarded; a signal change only triggers onReset on the SDK
         * listener.
         */
        override fun onSignalStrengthsChanged(strength: SignalStrength?) {
            onReset()
        }
    }

    /**
     * One platform listener per SDK listener, so re-adding the same SDK listener reuses its
     * wrapper and removal can find it.
     */
    private val listeners: MutableMap<SdkStateListener, PhoneStateListener> = HashMap()

    private fun PhoneStateListenerType.toFlag(): Int {
        return when(this) {
            PhoneStateListenerType.Cells -> PhoneStateListener.LISTEN_CELL_INFO
            PhoneStateListenerType.SimCallState -> PhoneStateListener.LISTEN_CALL_STATE
            PhoneStateListenerType.NetworkServiceState -> PhoneStateListener.LISTEN_SERVICE_STATE
            // LISTEN_PHYSICAL_CHANNEL_CONFIGURATION, not part of the public SDK
            PhoneStateListenerType.PhysicalChannelConfiguration -> 1048576
            PhoneStateListenerType.DataConnectionState -> PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
            PhoneStateListenerType.SignalStrength -> PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
        }
    }

    /**
     * ORs the flags of all types together; an empty list gives LISTEN_NONE.
     */
    private fun List<PhoneStateListenerType>.toFlags(): Int {
        return this.fold(PhoneStateListener.LISTEN_NONE, { acc, next ->  acc or next.toFlag()})
    }

    @SuppressLint("MissingPermission")
    override fun removeListener(listener: SdkStateListener) {
        // An unknown listener is ignored. LISTEN_NONE unregisters the platform listener from the
        // telephony manager.
        listeners[listener]?.let { phoneStateListener ->
            listeners.remove(listener)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }

    @SuppressLint("MissingPermission")
    override fun addListener(listener: SdkStateListener, phoneStateFlags: List<PhoneStateListenerType>) {
        // Only coarse location is checked. Without it, nothing is registered and the map is left
        // unchanged.
        val permissionOk = PermissionChecker.isPermissionGranted(context, SdkPermission.ACCESS_COARSE_LOCATION)
        if (permissionOk) {
            val phoneStateListener = listeners[listener] ?: SdkPhoneStateListener(listener, subscription?.subscriptionId) { cellList ->
                appendSecondarySignal(cellList)
            }

            listeners[listener] = phoneStateListener
            // Calling listen again for an existing wrapper replaces its flag set rather than
            // adding to it. An empty flag list stops callbacks, but the map entry stays.
            telephonyManager.listen(phoneStateListener, phoneStateFlags.toFlags())
        } else {
            Logger.info("Missing location permission")
        }
    }

    override fun getCells(callback: (List<Cell<CellIdentityWrapper, SignalInfo>>) -> Unit) {
        // Needs Marshmallow or above as well as the permission; otherwise the callback gets an
        // empty list at once.
        if (hasCoarseLocation()) {
            // Newer versions request a fresh update, and the callback then runs on a worker
            // thread. Older versions read the current list synchronously.
            if (AndroidVersion.isSignalStrengthListSupported()) {
                requestCellInfo(telephonyManager, callback = { it: List<CellInfo> ->
                    appendSecondarySignal(it.map(CellInfo::toCell)).let { cellList ->
                        callback(cellList)
                    }
                })
            } else {
                telephonyManager.getSafeCellInfoList(context).map(CellInfo::toCell).also { cellList ->
                    callback(appendSecondarySignal(cellList))
                }
            }
        } else {
            callback(emptyList())
        }
    }

    override fun getOperatorInfo(): OperatorInfo =
        createSimInfo(telephonyManager)

    /**
     * Matches clazz by equality with the five listed signal classes and wraps the first platform
     * entry of that kind. Any other class, an older version, a null SignalStrength or an empty
     * entry list gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T: SignalInfo> getCellSignalStrength(clazz: Class<T>): T? {
        if (AndroidVersion.isSignalStrengthListSupported()) {
            val signalStrength = telephonyManager.signalStrength
            if (signalStrength != null) {
                return if (clazz == NrSignal::class.java) {
                    signalStrength.getCellSignalStrengths(CellSignalStrengthNr::class.java).firstOrNull()?.let { NrSignalStrengthWrapper(it) } as T?
                } else if (clazz == LteSignal::class.java) {
                    signalStrength.getCellSignalStrengths(CellSignalStrengthLte::class.java).firstOrNull()?.let { LteSignalStrength(it) } as T?
                } else if (clazz == WcdmaSignalStrength::class.java) {
                    signalStrength.getCellSignalStrengths(CellSignalStrengthWcdma::class.java).firstOrNull()?.let { WcdmaSignalStrength2(it) } as T?
                } else if (clazz == GsmSignalData::class.java) {
                    signalStrength.getCellSignalStrengths(CellSignalStrengthGsm::class.java).firstOrNull()?.let { GsmSignalStrength(it) } as T?
                } else if (clazz == EvdoCdmaSignal::class.java) {
                    signalStrength.getCellSignalStrengths(CellSignalStrengthCdma::class.java).firstOrNull()?.let { CdmaSignalStrength(it) } as T?
                } else {
                    null
                }
            }
        }
        return null
    }

    /**
     * Returns -1 where carrier ids are unsupported.
     */
    private fun getSimCarrierId(simInfo: TelephonyManager): Int {
        return if (AndroidVersion.isCarrierIdSupported()) {
            simInfo.simCarrierId
        } else {
            -1
        }
    }

    /**
     * A null carrier name and an unsupported version both give an empty string.
     */
    private fun getSimCarrierIdName(simInfo: TelephonyManager): String {
        return if (AndroidVersion.isCarrierIdSupported()) {
            simInfo.simCarrierIdName?.toString().orEmpty()
        } else {
            ""
        }
    }

    private fun createSimInfo(simInfo: TelephonyManager): OperatorInfo {
        return SimInfo(
            cellConnectionStatus = getSubscriptionType(),
            simCarrierId = getSimCarrierId(simInfo),
            simCarrierName = getSimCarrierIdName(simInfo),
            simOperatorName = simInfo.simOperatorName,
            simOperator = simInfo.simOperator,
            simCountry = simInfo.simCountryIso,
            networkOperatorName = simInfo.networkOperatorName,
            networkOperator = simInfo.networkOperator,
            networkCountry = simInfo.networkCountryIso
        )
    }

    /**
     * Changes the primary cell in place and returns the same list. Only an LTE primary cell with
     * an available NR signal is changed; all other lists pass through untouched.
     */
    private fun appendSecondarySignal(cellList: List<Cell<CellIdentityWrapper, SignalInfo>>): List<Cell<CellIdentityWrapper, SignalInfo>> {
        cellList.getPrimary()?.also {  primaryCell: Cell<CellIdentityWrapper, SignalInfo> ->
            when(primaryCell.type) {
                NetworkType.LTE ->  {
                    getCellSignalStrength(NrSignal::class.java)?.also { nrSignal ->
                        (primaryCell as Cell.LteCell).setCellSignalStrength(nrSignal)
                    }
                }
                else -> {}
            }

        }
        return cellList
    }

    @SuppressLint("MissingPermission")
    private fun requestCellInfo(telephonyManager: TelephonyManager,
                                callback: (List<CellInfo>) -> Unit) {
        // Each request gets its own single-thread executor. It is shut down in finally after
        // either callback, so the thread ends even if the callback throws.
        val executor = Executors.newSingleThreadExecutor()
        telephonyManager.requestCellInfoUpdate(executor, object: TelephonyManager.CellInfoCallback() {
            override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
                try {
                    callback(cellInfo)
                } finally {
                    executor.shutdown()
                }
            }

            @SuppressLint("MissingPermission", "NewApi")
            override fun onError(errorCode: Int, detail: Throwable?) {
                try {
                    callback(telephonyManager.getSafeCellInfoList(context))
                } finally {
                    executor.shutdown()
                }
            }
        })
    }

    private fun hasCoarseLocation(): Boolean {
        return AndroidVersion.isMarshmallowOrAbove() && context.isPermissionAvailable().ofCoarseLocation()
    }

    /**
     * The checks run in order: a subscription that is both the default data and the default voice
     * subscription reports Data.
     */
    private fun getSubscriptionType(): SubscriptionType {
        if (subscription == null) return SubscriptionType.Default
        if (!AndroidVersion.isSubscriptionIdSupported()) return SubscriptionType.Unknown

        return when(subscription.subscriptionId) {
            SubscriptionManager.getDefaultDataSubscriptionId() -> SubscriptionType.Data
            SubscriptionManager.getDefaultVoiceSubscriptionId() -> SubscriptionType.Voice
            else -> SubscriptionType.Unknown
        }
    }

    /**
     * Operator snapshot taken from the chosen telephony manager at the time of the call.
     */
    private class SimInfo(override val cellConnectionStatus: SubscriptionType,
                          simCarrierId: Int,
                          simCarrierName: String,
                          override val simOperatorName: String,
                          override val simOperator: String,
                          override val simCountry: String,
                          override val networkOperatorName: String,
                          override val networkOperator: String,
                          override val networkCountry: String) : OperatorInfo

}
