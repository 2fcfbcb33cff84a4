/*
 * Plugs a cell repository into KpiController, lists the event types that trigger it and builds a
 * CellDataManager for each subscription it is asked for. When an incoming event exposes KPI
 * settings, it also re-runs event handling five times, one second apart, on a background thread.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import java.util.concurrent.Future

internal class CallStateCellGenerator(
    context: Context,
    cellRepository: CellEventSource3 = context.getRepository().getCellRepository()
) : KpiController<CellCreationInfo, TrafficStats2>(
    context = context,
    repository = cellRepository
) {

    private val appContext = context

    /**
     * Returned unchanged by getEventTypes.
     */
    private val supportedTriggers: List<DataTypeMarker<*>> = listOf(
        DataTypeMarker.KpiSettingsProviderType.INSTANCE,
        DataTypeMarker.ScreenStateType.INSTANCE,
        DataTypeMarker.CellIdentityStatType.INSTANCE,
        DataTypeMarker.Connection.INSTANCE,
        DataTypeMarker.NetworkStatusType.INSTANCE,
        DataTypeMarker.DataSourceType.INSTANCE,
        DataTypeMarker.MobilityType.INSTANCE,
        DataTypeMarker.ServiceState4Type.INSTANCE,
        DataTypeMarker.DataConnectivityType.INSTANCE,
        DataTypeMarker.EnabledType.INSTANCE,
        DataTypeMarker.LocationProviderType.INSTANCE,
        DataTypeMarker.NetworkTrafficType.INSTANCE,
        DataTypeMarker.Tethering.INSTANCE,
        DataTypeMarker.RingerModeType.INSTANCE
    )

    /**
     * telephonyRepository is not used; each call builds a new CellDataManager on the application
     * context.
     */
    override fun createGenerator(
        sdkSubscription: SdkSubscription,
        telephonyRepository: TelephonyRepository
    ): SdkJob<TrafficStats2?> {
        return CellDataManager(sdkSubscription, appContext)
    }

    /**
     * The settings branch is taken only when the event is an EventSource2 whose latest event is a
     * KpiSettingsProvider with non-null settings.
     */
    override fun onEvent(eventType: Any) {
        super.onEvent(eventType)

        ((eventType as? EventSource2<*>)?.getLatestEvent() as? KpiSettingsProvider)?.getKpiSettings()?.let {
            scheduleRegeneration(it)
        }
    }

    override fun getEventTypes(): List<DataTypeMarker<*>> {
        return supportedTriggers
    }


    /**
     * Runs on a background thread and returns its Future; each step calls onEvent(Unit), and since
     * Unit is not an EventSource2 it reaches only super.onEvent and never schedules another round.
     */
    private fun scheduleRegeneration(callState: PhoneCallState): Future<Unit> {
        return doAsync {

            val times = 5

            repeat(times) {
                val stepNumber = it + 1

                // The sleep comes before each step, so the first rerun happens about one second
                // after the triggering event and the fifth about five seconds after.
                Thread.sleep(1000)
                Logger.info("Generate again for call state ${callState.state.label}. Step $stepNumber")
                onEvent(Unit)
            }
        }
    }
}
