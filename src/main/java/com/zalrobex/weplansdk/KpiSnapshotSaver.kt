/*
 * Connects an acquisition job to a snapshot repository. The constructor registers a listener on
 * the job. save forwards events to the job only while the subscription is valid. Each snapshot the
 * job reports is stored only while the opt-in is valid, but is passed to SdkStatsManager either
 * way. Errors while handling a snapshot are reported to the host app rather than thrown.
 */
package com.zalrobex.weplansdk

import android.content.Context

internal class KpiSnapshotSaver<KPI : SdkVersionInfo, SNAPSHOT : Any?>(
    context: Context,
    private val sdkSubscription: SdkSubscription,
    private val acquisitionController: SdkJob<SNAPSHOT?>,
    kpiRepository: SnapshotRepository2<SNAPSHOT, KPI>
) {

    private val listener: SdkJob.SnapshotListener2<SNAPSHOT?> by lazy {
        object : SdkJob.SnapshotListener2<SNAPSHOT?> {
            override fun onSnapshot(snapshot: SNAPSHOT?, subscription: SdkSubscription) {
                try {
                    // The opt-in is checked when the snapshot arrives, not when save was called,
                    // so the two checks can see different states.
                    if (isOptInValid) {
                        kpiRepository.addSnapshot(snapshot as SNAPSHOT, subscription)
                    }
                    SdkStatsManager.addData(snapshot as Any)
                } catch (e: Exception) {
                    SdkStatsManager.notifyHostApp("Error saving snapshot Kpi", e)
                }
            }
        }
    }

    init {
        // Forces the lazy listener, so registration happens once per saver, at construction.
        acquisitionController.addSnapshotListener(listener)
    }

    private val isSubscriptionValid: Boolean get() = sdkSubscription.isValid
    private val isOptInValid: Boolean get() = sdkSubscription.isValidOptIn

    fun save(data: Any?) {
        if (isSubscriptionValid) {
            acquisitionController.onEvent(data)
        }
    }

}
