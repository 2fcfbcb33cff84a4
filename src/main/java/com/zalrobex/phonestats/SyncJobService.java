/*
 * Scheduled job that brings limits into sync: when the limit repository reports it is not synced,
 * onStartJob calls syncLimits, and otherwise it does nothing.
 */
package com.zalrobex.phonestats;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.zalrobex.phonestats.commons.ContextExtensionsKt;
import com.zalrobex.phonestats.domain.limit.LimitRepository;

public final class SyncJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters parameters) {
        LimitRepository repo = ContextExtensionsKt.getLimitRepository(this);
        if (!repo.isSync()) {
            repo.syncLimits();
        }

        // Returning false tells the system the job's work ended when this method returned.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        // Returning true asks the system to reschedule the job if it is stopped early.
        return true;
    }
}
