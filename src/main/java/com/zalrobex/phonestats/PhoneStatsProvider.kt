/*
 * Uses a content provider's onCreate as a startup hook rather than a data source. It turns on
 * Firebase crash reporting, enables the SDK when canGoToMainActivity allows it, and schedules a
 * periodic SyncJobService job. The query, insert, update and delete methods return fixed values
 * and neither read nor store data.
 */
package com.zalrobex.phonestats

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.zalrobex.phonestats.commons.canGoToMainActivity
import com.zalrobex.phonestats.commons.enableSdk
import com.zalrobex.utils.logger.Logger
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PhoneStatsProvider : ContentProvider() {

    companion object {
        private const val TYPE = "phoneStats"
        /**
         * 60 * 60 * 1000 = 3,600,000 ms, so the sync job's period is one hour.
         */
        private const val NOTIFICATION_PERIODIC_TIME_IN_MILLIS = 60 * 60 * 1000L
        /**
         * Scheduling again with the same job id replaces the existing job, so a repeated onCreate
         * does not stack duplicate sync jobs.
         */
        private const val NOTIFICATION_JOB_ID = 87
    }

    override fun onCreate(): Boolean {
        Logger.info("Initializing UserManager from PhoneStats ContentProvider")
        // With a null context, Firebase setup and SDK enabling are skipped, and initSync does
        // nothing for the same reason.
        context?.also { ctx ->
            try {
                FirebaseApp.initializeApp(ctx)
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            } catch (ex: Exception) {
                Logger.error(ex, "Error initializing Firebase")
            }

            when (ctx.canGoToMainActivity()) {
                true -> ctx.enableSdk()
                else -> Unit
            }
        }

        initSync()

        // Returning true reports that the provider loaded, even when context was null or Firebase
        // failed.
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri) = TYPE

    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.parse("")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = -1

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = -1

    /**
     * Evaluates to null when there is no context, otherwise to the scheduler's result code.
     */
    private fun initSync() = context?.let { context ->
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        Logger.info("Initialize SyncJobService")
        // The job needs some network connection, does not need charging, and is persisted across
        // device reboots.
        jobScheduler.schedule(JobInfo.Builder(NOTIFICATION_JOB_ID, ComponentName(context, SyncJobService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPeriodic(NOTIFICATION_PERIODIC_TIME_IN_MILLIS)
            .setPersisted(true)
            .setRequiresCharging(false)
            .build())
    }
}
