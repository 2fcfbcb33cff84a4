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
    source = cellRepository
) {

    private val appContext = context

    private val supportedTriggers: List<DataTypeMarker<*>> = listOf(
        DataTypeMarker.CallState,
        DataTypeMarker.ScreenState,
        DataTypeMarker.CellData,
        DataTypeMarker.ConnectionType,
        DataTypeMarker.Coverage,
        DataTypeMarker.DataSim,
        DataTypeMarker.Mobility,
        DataTypeMarker.ServiceState,
        DataTypeMarker.NetworkState,
        DataTypeMarker.PowerState,
        DataTypeMarker.Location,
        DataTypeMarker.DataActivity,
        DataTypeMarker.Tethering,
        DataTypeMarker.RingerMode
    )

    override fun createGenerator(
        sdkSubscription: SdkSubscription,
        telephonyRepository: TelephonyRepository
    ): StatsListenerHolder<TrafficStats2> {
        return CellDataManager(sdkSubscription, appContext)
    }

    /**
     * After normal handling, each call-state change schedules repeated regenerations.
     */
    override fun onEvent(eventType: Any) {
        super.onEvent(eventType)

        (eventType as? PhoneCallState)?.let {
            scheduleRegeneration(it)
        }
    }

    override fun getEventTypes(): List<DataTypeMarker<*>> {
        return supportedTriggers
    }


    /**
     * Runs off the caller's thread and performs five passes one second apart, about five seconds
     * in total. Unit is not a PhoneCallState, so these calls never schedule further rounds.
     */
    private fun scheduleRegeneration(callState: PhoneCallState): Future<Unit> {
        return doAsync {

            val times = 5

            repeat(times) {
                val stepNumber = it + 1

                Thread.sleep(1000)
                Logger.info("Generate again for call state ${callState.state.getDescription()}. Step $stepNumber")
                onEvent(Unit)
            }
        }
    }
}
