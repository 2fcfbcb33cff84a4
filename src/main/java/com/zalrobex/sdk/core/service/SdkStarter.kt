/*
 * Starts the SDK when a local database file named weplan_sdk.db exists and SdkManager reports the
 * SDK as enabled. startInBackground runs the readiness check and the settings read inside doAsync,
 * then switches to the UI thread to build an SdkInitializer from the stored settings. Success or
 * failure of that start is reported through HostReceiver.sender, keyed by config.first.
 */
package com.zalrobex.sdk.core.service

import android.content.Context
import com.zalrobex.sdk.core.broadcast.receiver.HostReceiver
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.Identifiers
import com.zalrobex.weplansdk.SdkManager.SdkInitializer
import com.zalrobex.weplansdk.SdkManager
import com.zalrobex.weplansdk.getRepository

internal class SdkStarter(private val context: Context) {

    private val repository by lazy {
        context.getRepository().getSdkAuthRepository()
    }

    private fun isDatabasePresent(context: Context): Boolean {
        return context.getDatabasePath("weplan_sdk.db").exists()
    }

    private fun isSdkEnabled(context: Context): Boolean {
        return SdkManager.isEnabled(context)
    }

    /**
     * Checks the database first and returns early, so SdkManager.isEnabled is never queried when
     * the file is missing; each result is logged.
     */
    private fun isSdkReady(context: Context): Boolean {
        val isDatabaseReady = isDatabasePresent(context)
        Logger.Log.info("Database exists: $isDatabaseReady")
        if (!isDatabaseReady) {
            return false
        }
        val isSdkEnabled = isSdkEnabled(context)
        Logger.Log.info("Sdk Is Enabled: $isSdkEnabled")
        if (!isSdkEnabled) {
            return false
        }
        return true
    }

    private fun startWithConfig(config: Identifiers) {
        SdkInitializer(context, config.first, config.second)
            .start(
                onSuccess = {
                    HostReceiver.sender.sendInitOk(context, config.first)
                },
                onError = { error ->
                    HostReceiver.sender.sendInitError(context, config.first, error)
                }
            )
    }

    fun startInBackground() {
        doAsync {
            if (!isSdkReady(context)) {
                return@doAsync
            }
            val config = repository.getSettings()
            // Invalid settings end the run with only a log line, so the initializer is never built
            // and no init message is sent.
            if (config.isValid()) {
                uiThread {
                    startWithConfig(config)
                }
            } else {
                Logger.Log.info("Config with null credentials")
            }
        }
    }
}
