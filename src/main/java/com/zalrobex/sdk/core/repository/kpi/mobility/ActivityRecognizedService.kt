/*
 * Receives the activity-transition intents that MobilityStatusDataSource registers for. It keeps
 * only the newest transition event, maps its activity type to a mobility status and hands that
 * status to the repository's sensor source.
 */
package com.zalrobex.sdk.core.repository.kpi.mobility

import android.app.IntentService
import android.content.Intent
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ActivityType
import com.zalrobex.weplansdk.getRepository
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import java.util.Collections

internal class ActivityRecognizedService :
    IntentService("LocatoramaActivityRecognizedService") {

    override fun onHandleIntent(intent: Intent?) {
        Logger.info("Activity transition detected")
        // The result check and the status update both run inside doAsync. Intents that carry no
        // transition result are ignored.
        doAsync {
            if (ActivityTransitionResult.hasResult(intent)) {
                val result = ActivityTransitionResult.extractResult(intent)
                // A null result becomes an empty list, which yields no status and so no update.
                updateMobilityStatus(result?.transitionEvents ?: Collections.emptyList())
            }
        }
    }

    private fun updateMobilityStatus(stats: List<ActivityTransitionEvent>) {
        // Only the last (most recent) entry is used.
        val mobilityStatus = stats.lastOrNull()?.let {
            ActivityType.toMobilityStatus(it.activityType)
        }

        mobilityStatus?.let {
            Logger.info("Setting CurrentMobilityStatus to: $mobilityStatus")
            // The new ActivityType itself is passed to the sensor source through addErrorListener.
            applicationContext.getRepository().getSensorSource()
                .addErrorListener(it)
        }
    }

}
