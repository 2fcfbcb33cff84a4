/*
 * Turns SDK KPI events into send tasks whose body is the whole event serialized to JSON with Gson.
 * handleEvent picks between a task that only logs that body on a background thread, when
 * batchEnabled is set, and a FirehoseDataSender otherwise, giving both the same kind of record
 * wrapper. The enabled and active flags live in the settings object passed in, and createSyncTask
 * hands the event to the shared KpiDataEventHelper with this handler.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.google.gson.Gson

class FirehoseDataSender2(
    private val context: Context,
    private val settingsRepository: Switchable,
    private val gson: Gson,
    private val batchEnabled: Boolean = false) : KpiDataEventHandler, Switchable
{

    // Nothing is serialized here; the record defers JSON until its body is first read.
    override fun handleEvent(sdkDataEvent: SdkEventData<Any?>, stream: KpiType): CallbackRequest<Any> {
        return if (batchEnabled) {
            FirehoseSendTask(stream, FirehoseRecordData(gson, stream, sdkDataEvent))
        } else {
            FirehoseDataSender(context, FirehoseRecordData(gson, stream, sdkDataEvent))
        }
    }

    override fun isEnabled(): Boolean
        = settingsRepository.isEnabled
    override fun setEnabled(value: Boolean) {
            settingsRepository.isEnabled = value
        }

    override fun isActive(): Boolean
        = settingsRepository.isActive

    override fun createSyncTask(kpiDataEvent: DeviceNetworkInfo<Any>, kpi: AppUsageResolver<*, *>): CallbackRequest<Any> =
        KpiDataEventHandler.KpiDataEventHelper.handleKpiDataEvent(this, kpiDataEvent, kpi)

    private class FirehoseRecordData(
        private val gson: Gson,
        override val stream: KpiType,
        private val data: Any
    ) : FirehoseData<Any> {

        // Computed once on the first getBody call, so later calls return the same string even if
        // data changes afterwards.
        private val serializedData: String by lazy {
            gson.toJson(data)
        }

        override fun getBody(): String {
            return serializedData
        }

    }

    // Logs the record instead of sending it
    private class FirehoseSendTask(private val stream: KpiType, private val data: FirehoseData<Any>) : CallbackRequest<Any> {

        override fun withCallback(callback: ResultCallback<Any>): Refreshable {
            return this
        }

        override fun request(onError: (Int, String) -> Unit, onSuccess: (Any) -> Unit): Refreshable =
            CallbackRequest.RequestHelper.request(this, onError, onSuccess)

        /**
         * execute runs on a background thread and its result is dropped.
         */
        override fun refresh() {
            doAsync {
                execute()
            }
        }

        /**
         * Reading the body here is what triggers the lazy JSON conversion.
         */
        override fun execute(): Any {
            Logger.Log.info("Sending to $stream: ${data.getBody()}")
            return Unit
        }

    }
}
