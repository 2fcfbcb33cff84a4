/*
 * Turns Android service-state updates into CoverageState events, with subclasses deciding how a
 * ServiceState maps to a CoverageState. The TelephonyManager and PhoneStateListener are created
 * lazily on first use, and the same listener is registered by startMonitoring and removed by
 * stopMonitoring. The listener keeps the last mapped value and emits an event only when it
 * changes; getCurrentData asks the TelephonyManager directly when allowed and otherwise returns
 * that last value.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import com.zalrobex.sdk.core.permissions.model.SdkPermission

/**
 * The private constructor means only classes nested here, such as ServiceStateCoverageSource, can
 * extend it.
 */
abstract class TelephonyCoverageSource private constructor(
    private val context: Context
): BaseEventSource<CoverageState>() {

    private val telephonyManagerLazy = lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }
    private val listenerLazy = lazy {
        object : PhoneStateListener() {
            override fun onServiceStateChanged(serviceState: ServiceState) {
                super.onServiceStateChanged(serviceState)
                val coverage = mapServiceState(serviceState)
                // Repeated callbacks that map to the same coverage are dropped, so listeners only
                // see changes.
                if (coverage != this@TelephonyCoverageSource.coverage) {
                    this@TelephonyCoverageSource.coverage = coverage
                    notifyNewEvent(coverage)
                }
            }
        }
    }

    private val stateListener by listenerLazy
    private val telephonyManager by telephonyManagerLazy

    private var coverage: CoverageState = CoverageState.COVERAGE_UNKNOWN

    abstract fun mapServiceState(serviceState: ServiceState): CoverageState

    override fun startMonitoring() {
        // Reset so that the first state after a restart is emitted even if it equals the value
        // seen before stopping.
        coverage = CoverageState.COVERAGE_UNKNOWN
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_SERVICE_STATE)
    }

    override fun stopMonitoring() {
        // LISTEN_NONE with the same listener instance unregisters it; the lazy holder keeps it
        // that instance.
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_NONE)
    }

    @SuppressLint("MissingPermission")
    override fun getCurrentData(): CoverageState {
        // Without version support or READ_PHONE_STATE, falls back to the last value from the
        // listener, which is COVERAGE_UNKNOWN if monitoring never reported one.
        if (hasPhoneStatePermission()) {
            val currentServiceState = telephonyManager.serviceState
            if (currentServiceState != null) {
                val currentCoverage = mapServiceState(currentServiceState)
                if (currentCoverage != null) return currentCoverage
            }
        }
        return coverage
    }

    private fun hasPhoneStatePermission(): Boolean {
        return AndroidVersion.isServiceStateSupported() && PermissionChecker.isPermissionGranted(context, SdkPermission.READ_PHONE_STATE)
    }

    class ServiceStateCoverageSource(context: Context) : TelephonyCoverageSource(context) {
        override fun mapServiceState(serviceState: ServiceState): CoverageState {
            return CoverageState.resolver.fromCode(
                serviceState.state
            )
        }
    }
}
