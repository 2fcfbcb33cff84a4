/*
 * Reacts to any broadcast it receives without reading the intent. It recreates the app's alarms at
 * once and reads the current app mode on a background thread. Back on the UI thread, it runs the
 * permission notification check, but only once a mode has been selected.
 */
package com.zalrobex.phonestats.broadcast_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalrobex.phonestats.alarms.AlarmCreator
import com.zalrobex.phonestats.commons.getAppModeRepository
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.ui.permission.PermissionGranterNotificationManager
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

import java.util.concurrent.Future

class UpgradeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        with(AlarmCreator) { withContext(context).initAlarms() }
        checkNotification(context)
    }

    private fun checkNotification(context: Context): Future<Unit> {
        // The repository is read off the main thread, and only the result is passed to the
        // UI-thread step.
        return doAsync(context) {
            val appMode = context.getAppModeRepository().getCurrentAppMode()
            uiThread {
                start(context, appMode)
            }
        }
    }

    private fun start(context: Context, mode: AppMode) {
        // Until the user picks a mode, no permission notification is checked or shown.
        if (!mode.hasModeBeenSelected()) return

        PermissionGranterNotificationManager(context).check()
    }
}
