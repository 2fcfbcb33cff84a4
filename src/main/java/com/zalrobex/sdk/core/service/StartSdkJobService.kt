/*
 * Keeps the SDK restarting through a persisted periodic JobScheduler job. schedule registers the
 * job off the calling thread on Lollipop and newer, and below Oreo it also starts the SDK at once.
 * Each run of the job starts the SDK in the background through SdkStarter and ends right away.
 */
package com.zalrobex.sdk.core.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AndroidVersion
import com.zalrobex.weplansdk.SdkStatsManager

class StartSdkJobService : JobService() {

    companion object {

        private const val JOB_REF_ID = 270787
        /**
         * 3 × 3,600,000 ms = 10,800,000 ms, the time between periodic runs.
         */
        private const val HOURS3 = 3 * 3600000L

        fun schedule(context: Context) {
            // Exceptions thrown on this thread, including from the direct start below Oreo, are
            // reported to the host app instead of thrown.
            try {
                if (AndroidVersion.isLollipopOrNewer()) {
                    scheduleAsync(context.applicationContext)
                    if (!AndroidVersion.isOreoOrNewer()) {
                        SdkStarter(context.applicationContext).startInBackground()
                    }
                }
            } catch (ex: Exception) {
                SdkStatsManager.notifyHostApp("Error scheduling Sdk Restart", ex)
            }
        }

        private fun scheduleAsync(context: Context) = doAsync {
            // Cancelling this id first drops any pending job, so the new periodic schedule takes
            // its place.
            val jobScheduler = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
                    .apply { cancel(JOB_REF_ID) }

            Logger.info("Initialize RestartSdkJobService")
            jobScheduler.schedule(JobInfo.Builder(JOB_REF_ID, ComponentName(context, StartSdkJobService::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(HOURS3)
                    .setPersisted(true)
                    .setRequiresCharging(false)
                    .build()
            )
        }

    }

    override fun onStartJob(params: JobParameters?): Boolean {
        Logger.info("Restarting SDK through JobService")
        SdkStarter(applicationContext).startInBackground()
        // False tells the system the work is done once this returns. The SDK starts in the
        // background on its own.
        return false
    }

    /**
     * Returning true asks JobScheduler to run the job again later if the system stops it early.
     */
    override fun onStopJob(params: JobParameters?): Boolean = true

}
