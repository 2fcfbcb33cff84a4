package com.zalrobex.weplansdk

import android.app.ActivityManager
import android.content.Context

/**
 * Utility to get and check is a process (app) is in foreground.
 *
 * Status is provided based on @ActivityManager.RunningAppProcessInfo.importance value.
 */
internal class ForegroundProcessReader(
    context: Context
): ForegroundProcessSource {

    private val packageName: String = context.packageName
    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    private fun wrapProcessInfo(
        rawProcessInfo: ActivityManager.RunningAppProcessInfo
    ): Checker = ProcessInfoWrapper(rawProcessInfo)

    /**
     * Matches the process named after the package. Returns null when no such process is listed.
     */
    override fun findCurrentProcess(): Checker? {
        return activityManager
            .runningAppProcesses
            .firstOrNull { it.processName == packageName }?.let { wrapProcessInfo(it) }
    }

    /**
     * Wrapper with a function that checks the @RunningAppProcessInfo importance level.
     */
    private class ProcessInfoWrapper(private val rawInfo: ActivityManager.RunningAppProcessInfo): Checker {
        override fun isAvailable(): Boolean {
            // Only IMPORTANCE_FOREGROUND counts. Any other importance level reports false.
            return rawInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }
}
