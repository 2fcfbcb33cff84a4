/*
 * Sends and handles enable and disable commands for the SDK as explicit broadcasts addressed back
 * to this same receiver. Each sender reads the client id from the auth repository on a background
 * thread. It then builds the intent on the UI thread, carrying the command code and that id. On
 * receipt, the id is read again the same way, and the command runs only when the intent's id
 * matches a non-empty stored id. Enable schedules a job on Android O and later, or starts the SDK
 * in the background on older versions. Disable hands off to the service manager.
 */
package com.zalrobex.sdk.core.broadcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalrobex.sdk.core.extension.getServiceManager
import com.zalrobex.sdk.core.service.SdkStarter
import com.zalrobex.sdk.core.service.StartSdkJobService
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AndroidVersion
import com.zalrobex.weplansdk.getRepository

class SdkReceiver : BroadcastReceiver() {

    companion object SdkCommandSender {

        fun sendDisable(context: Context) {
            doAsync {
                // The first value of the settings pair serves as the client id. It is read off the
                // main thread, and the broadcast itself is then sent from uiThread.
                val clientId = context.getRepository().getSdkAuthRepository().getSettings().first
                uiThread {
                    val intent = createIntent(context)
                        .putExtra("sdkType", SdkType.Disable.code)
                        .putExtra("sdkClientId", clientId)
                    context.sendBroadcast(intent)
                }
            }
        }

        fun sendEnable(context: Context) {
            doAsync {
                val clientId = context.getRepository().getSdkAuthRepository().getSettings().first
                uiThread {
                    val intent = createIntent(context)
                        .putExtra("sdkType", SdkType.Enable.code)
                        .putExtra("sdkClientId", clientId)
                    context.sendBroadcast(intent)
                }
            }
        }

        /**
         * Naming the component makes the intent explicit, so only SdkReceiver in this app gets it.
         * The action string embeds the host package name, which gives each host app its own
         * action.
         */
        private fun createIntent(context: Context): Intent =
            Intent(context, SdkReceiver::class.java)
                .setAction("${context.applicationInfo.packageName}.zalrobex.weplansdk.sdkReceiver")

    }

    /**
     * Codes travel as an int extra. fromCode maps any unmatched value, such as 5, to Unknown, and
     * onReceive ignores Unknown.
     */
    private enum class SdkType(val code: Int) {
        Unknown(-1),
        Disable(0),
        Enable(1);

        companion object Lookup {
            fun fromCode(code: Int) =
                values().firstOrNull { it.code == code } ?: Unknown
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both parameters are nullable in the signature, and nothing can be done without both.
        if (context == null || intent == null) {
            return
        }

        doAsync {
            // The stored id is fetched for each broadcast, so a changed client id applies from the
            // next command onward.
            val sdkClientId = context.getRepository().getSdkAuthRepository().getSettings().first

            uiThread {

                // Only broadcasts addressed to this SDK client are handled
                if (getClientId(intent) != sdkClientId || sdkClientId.isEmpty()) {
                    return@uiThread
                }

                when (getSdkType(intent)) {
                    SdkType.Enable -> enableSdk(context)
                    SdkType.Disable -> disableSdk(context)
                    SdkType.Unknown -> {
                    }
                }
            }
        }
    }

    /**
     * A missing extra becomes an empty string, which can never pass the check in onReceive because
     * an empty stored id is rejected as well.
     */
    private fun getClientId(intent: Intent): String = intent.getStringExtra("sdkClientId").orEmpty()

    /**
     * When the sdkType extra is absent, the default of -1 resolves to Unknown, so the command is
     * ignored.
     */
    private fun getSdkType(intent: Intent): SdkType =
        SdkType.fromCode(intent.getIntExtra("sdkType", SdkType.Unknown.code))

    private fun enableSdk(context: Context) {

        // On O and later, startup goes through a scheduled job; earlier versions start the SDK
        // directly in the background.
        if (AndroidVersion.isGreaterOrEqualThanO()) {
            StartSdkJobService.schedule(context)
        } else {
            SdkStarter(context).startInBackground()
        }
    }

    private fun disableSdk(context: Context) {
        Logger.Log.info("Order to disable sdk received. Proceeding to shutting down immediately")

        // The service is stopped only on versions that are not recent, while shutdown runs on
        // every version.
        // unbind() stops the service and start() drops the service connection (see SdkServiceManager).
        if (!AndroidVersion.isRecentVersion()) {
            context.applicationContext.getServiceManager().unbind()
        }

        context.applicationContext.getServiceManager().start()
    }

}
