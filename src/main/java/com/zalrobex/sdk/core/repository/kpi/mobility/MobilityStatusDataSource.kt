/*
 * Tracks the device's mobility activity. start subscribes to transitions for every recognizable
 * ActivityType, and those updates arrive through a PendingIntent at ActivityRecognizedService.
 * Each status passed to addErrorListener is saved under two preference keys and forwarded to every
 * registered ActivityListener.
 */
package com.zalrobex.sdk.core.repository.kpi.mobility

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ActivityListener
import com.zalrobex.weplansdk.ActivityType
import com.zalrobex.weplansdk.PreferenceStore
import com.zalrobex.weplansdk.ScanListener
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest

class MobilityStatusDataSource(
    private val context: Context,
    private val preferences: PreferenceStore
) : ScanListener {
    private val mobilityListeners = arrayListOf<ActivityListener>()

    private fun buildRecognitionRequest(
        types: List<ActivityType> = ActivityType.recognizableTypes().toList()
    ): ActivityTransitionRequest {
        val list = types
            .map { activity ->
                ActivityTransition.Builder().apply {
                    setActivityType(activity.code)
                    // Transition 0 is the enter transition, so updates fire when an activity
                    // begins rather than when it ends.
                    setActivityTransition(0)
                }.build()
            }

        return ActivityTransitionRequest(list)
    }

    override fun start() {
        Logger.tag("ActivityType").info("Init ActivityRecognitionManager")
        // Sets the status to UNINITIALIZED before subscribing, so listeners and preferences hold
        // that value until the first transition arrives.
        addErrorListener(ActivityType.UNINITIALIZED)

        // Because request code 777 is used with FLAG_UPDATE_CURRENT, repeated start calls reuse
        // one PendingIntent and replace its extras.
        val pendingIntent = Intent(context, ActivityRecognizedService::class.java)
            .let { PendingIntent.getService(context, 777, it, PendingIntent.FLAG_UPDATE_CURRENT) }

        ActivityRecognitionClient(context)
            .requestActivityTransitionUpdates(buildRecognitionRequest(), pendingIntent)
    }

    override fun addListener(mobilityListener: ActivityListener) {
        mobilityListeners.add(mobilityListener)
    }

    override fun addErrorListener(mobilityStatus: ActivityType) {
        Logger.tag("ActivityType")
            .info("Set ActivityType to ${mobilityStatus.label} (${mobilityStatus.code})")

        // Listeners are notified right away on the calling thread, independently of these doAsync
        // preference writes.
        doAsync {
            preferences.setIntPreference("LatestMobilitySdkStatus", mobilityStatus.code)
            preferences.setStringPreference("LatestMobilitySdkStatusName", mobilityStatus.label)
        }

        // Listeners are notified in the order they were added. Adding the same listener twice
        // means it is called twice.
        mobilityListeners.forEach {
            it.onActivityChanged(mobilityStatus)
        }
    }

    override fun removeListener(mobilityListener: ActivityListener) {
        mobilityListeners.remove(mobilityListener)
    }


}
