/*
 * Repository contract for session records of type APP. New sessions are created either from
 * numeric values or at a given WeplanDate for a subscription, and stored with addSession.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface SessionStore<APP extends SessionStore.SessionCallback> extends KpiRepository<APP> {
    void addSession(APP app);

    APP newSession(int i, long j, int k, SdkSubscription sdkSubscription);

    APP newSessionAt(WeplanDate weplanDate, int i, SdkSubscription sdkSubscription);

    public interface SessionCallback extends AppUsageStats {
        void onSessionStats(TrafficStats2 trafficStats2, DataUsage dataUsage, int i);
    }
}
