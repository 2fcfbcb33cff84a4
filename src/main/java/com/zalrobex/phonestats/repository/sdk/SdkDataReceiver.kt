/*
 * Handles SDK broadcasts that report app data usage. Work runs off the main thread through
 * doAsync, and any exception is logged with a generic message and then swallowed. For an APP_DATA
 * message, the parcelled app data list is first stored as a snapshot consumption. Internet and
 * Time alert limits are then checked through the notification controller, and the matching limit
 * filters are refreshed. Storing comes first, so both the alerts and the limits see the new
 * consumption. Every other message type is ignored.
 */
package com.zalrobex.phonestats.repository.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.zalrobex.phonestats.commons.getAlertLimitRepository
import com.zalrobex.phonestats.commons.getAppDataRepository
import com.zalrobex.phonestats.commons.getDataResources
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.commons.getNotificationController
import com.zalrobex.phonestats.commons.parseToReadableDataConsumption
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit
import com.zalrobex.phonestats.domain.limit.alert.NotificationController
import com.zalrobex.phonestats.logger.Logger.Log
import com.zalrobex.utils.async.doAsync

class SdkDataReceiver : BroadcastReceiver() {

    private fun addConsumptionFromIntent(context: Context, intent: Intent) {
        // Intents whose action is not the SDK action are dropped without any logging.
        if(intent.isSdkMessage()) {
            // If the type extra is missing, this falls back to UNKNOWN, which lands in the empty
            // else branch.
            val sdkMessageType: SdkMessage = intent.getSdkMessageType()
            when (sdkMessageType) {
                SdkMessage.APP_DATA -> {
                    // If the DATA extra is missing, getSdkData yields null, and no consumption is
                    // stored, no alerts are checked and no limits are refreshed.
                    intent.getSdkData<ParcelableAppDataList>()?.let { parcelableAppDataList ->
                        context.getAppDataRepository()
                                .addSnapshotConsumption(parcelableAppDataList.appDataList)

                        checkDataAlerts(context)
                        // The Internet and Time data types are mapped to their filter types, and
                        // each filter type is refreshed separately on the limit repository.
                        val types = DataFilterType.getByDataType(listOf(DataType.Internet, DataType.Time))
                        types.forEach { type: DataFilterType -> context.getLimitRepository().refresh(type) }
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun checkDataAlerts(context: Context) {
        val notificationController: NotificationController<AlertLimit> = context.getNotificationController()

        // Only Internet and Time alerts are checked here, and only Internet alerts are logged.
        context.getAlertLimitRepository().getAlertsByDataType(DataType.Internet).forEach {
            Log.info("Check Data Alert: ${it.dataFilterType} -> ${it.value.parseToReadableDataConsumption(context.getDataResources())}")
            notificationController.checkItem(it)
        }

        context.getAlertLimitRepository().getAlertsByDataType(DataType.Time).forEach {
            notificationController.checkItem(it)
        }
    }

    /**
     * The parcelable type is inferred from the call site, so the caller picks which class the DATA
     * extra is read as.
     */
    private fun <DATA : Parcelable> Intent.getSdkData(): DATA? {
        return getParcelableExtra(SdkMessage.DATA)
    }

    private fun Intent.getSdkMessageType(): SdkMessage {
        return SdkMessage.get(getIntExtra(SdkMessage.TYPE, SdkMessage.UNKNOWN.type))
    }

    private fun Intent.isSdkMessage(): Boolean {
        return action == SdkMessage.ACTION
    }


    /**
     * The work is handed to doAsync so that repository and notification work does not run in
     * onReceive itself. Any failure is reported as a parcelable error, whatever its real cause.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.info("Sdk Message: received")
        doAsync {
            try {
                addConsumptionFromIntent(context, intent)
            } catch (e: Exception) {
                Log.info("Error getting parcelable")
            }
        }
    }

}
