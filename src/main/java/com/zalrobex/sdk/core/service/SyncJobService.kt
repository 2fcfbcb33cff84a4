/*
 * Schedules one one-shot JobScheduler job under a fixed id and handles each run by disabling the
 * sync alarm. scheduleRestart calls scheduleJob on a background thread. The minimum delay uses the
 * first-sync setting while the sync alarm has no current data and the default setting after that.
 * The deadline always comes from the same settings, and cancelJob removes the job by the same id.
 */
package com.zalrobex.sdk.core.service

import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AndroidVersion
import com.zalrobex.weplansdk.SdkStatsManager
import com.zalrobex.weplansdk.getAlarmProvider
import com.zalrobex.weplansdk.getRepository

/**
 * Encapsulates all logic to build & schedule DataSyncAlarm, triggering Job
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class SyncJobService : JobService() {

    companion object {

        private fun scheduleJob(context: Context): Int {
            // cancelJob repeats this literal, so the two values must change together.
            val jobId = 72787
            val jobScheduler = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
            // Cancelling before scheduling leaves at most one pending job under this id.
            jobScheduler.cancel(jobId)

            val syncAlarmConfig = context.getRepository()
                .getSyncAlarmRepository()
                .getSettings()

            Logger.info("Initialize HourlyJobService")
            // Returns JobScheduler's result code; scheduleRestart does not read it.
            return jobScheduler.schedule(
                JobInfo.Builder(jobId, ComponentName(context, SyncJobService::class.java))
                .apply {
                    setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    setPersisted(true)
                    setRequiresCharging(false)
                    // setRequiresBatteryNotLow exists only from API 26, so older versions schedule
                    // without that constraint.
                    if (AndroidVersion.isOreoOrNewer()) {
                        setRequiresBatteryNotLow(true)
                    }
                    setMinimumLatency(
                        if (isFirstSync(context)){
                            syncAlarmConfig.syncAlarmFirstDelayMillis
                        } else {
                            syncAlarmConfig.syncAlarmDefaultDelayMillis
                        }
                    )
                    // Once the deadline passes, JobScheduler runs the job even if the other
                    // constraints, such as battery not low, are still unmet.
                    setOverrideDeadline(syncAlarmConfig.syncAlarmDeadlineMillis)
                }.build()
            )
        }

        /**
         * Null current data on the sync alarm means no sync has been recorded yet, which selects
         * the first-sync delay.
         */
        private fun isFirstSync(context: Context): Boolean {
            return context.getAlarmProvider()
                .getSyncAlarm()
                .getCurrentData() == null
        }

        fun cancelJob(context: Context) {
            val jobScheduler = (
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE)
                            as JobScheduler)
            jobScheduler.cancel(72787)
        }

        fun scheduleRestart(context: Context) {
            try {
                // Exceptions inside the background block cannot reach the outer catch, so they get
                // their own catch; the outer catch only covers starting the async block.
                doAsync {
                    try {
                        scheduleJob(context.applicationContext)
                    } catch (ex: Exception) {
                        SdkStatsManager.notifyHostApp("Error scheduling Sdk Restart", ex)
                    }
                }
            } catch (ex: Exception) {
                SdkStatsManager.notifyHostApp("Error scheduling Sdk Restart", ex)
            }
        }
    }

    override fun onStartJob(p0: JobParameters?): Boolean {
        Logger.info("Triggering Hourly Alarm")
        applicationContext.getAlarmProvider()
            .getSyncAlarm()
            .setEnabled(false)

        // Returning false tells JobScheduler the work ended when this method returned.
        return false
    }

    override fun onStopJob(p0: JobParameters?): Boolean {
        // Returning false means a job stopped early is not rescheduled.
        return false
    }
}
