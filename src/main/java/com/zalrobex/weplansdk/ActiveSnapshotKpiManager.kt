/*
 * Ties active snapshot KPI collection to subscription management. For each subscription the base
 * manager asks createGenerator for a DeviceSnapshotProvider, which gets a shared listener that
 * runs kpiCollector whenever a snapshot arrives and the scheduler flag isChecked is set.
 * notifyEnabled does the same flag check once, reading it off the main thread and running the
 * collector on the UI thread.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger

class ActiveSnapshotKpiManager(
    private val context: Context,
    private val indoorRepository: ExtendedScanStatsRepository = context.getRepository().getLocationGroupRepository()
) : BaseSubscriptionManager<IndexedSource, NetworkSnapshot2>(context, indoorRepository) {

    private val snapshotRepository: Checkable by lazy {
        context.getRepository().getScheduler()
    }

    private val kpiCollector: RefreshTask by lazy {
        context.getEventDetectorProvider().defaultDetector
    }

    /**
     * One listener instance is shared by every generator this manager creates. The flag is read on
     * each snapshot, so clearing it stops collection without detaching the listener.
     */
    private val snapshotListener by lazy {
        object : SdkJob.SnapshotListener2<NetworkSnapshot2> {
            override fun onSnapshot(snapshot: NetworkSnapshot2, sdkSubscription: SdkSubscription) {
                if(snapshotRepository.isChecked) {
                    kpiCollector.execute()
                }
            }
        }
    }

    override fun createGenerator(
        sdkSubscription: SdkSubscription, telephonyRepository: TelephonyRepository
    ): SdkJob<NetworkSnapshot2?> {
        return DeviceSnapshotProvider(context, sdkSubscription, telephonyRepository, indoorRepository).apply { addSnapshotListener(snapshotListener) } as SdkJob<NetworkSnapshot2?>
    }

    override fun getEventTypes(): List<DataTypeMarker<out Any>> {
        return listOf(DataTypeMarker.SnapshotReasonFourth.INSTANCE)
    }

    override fun notifyEnabled() {
        doAsync {
            Logger.info("ActiveSnapshot OnKpiReady -> Enabled: ${isActive()}")
            val isKpiCollectionConfigActive = snapshotRepository.isChecked

            uiThread {
                if (isKpiCollectionConfigActive) {
                    Logger.info("Start ActiveSnapshotKpi auto recollection")
                    kpiCollector.execute()
                }
            }
        }
    }
}
