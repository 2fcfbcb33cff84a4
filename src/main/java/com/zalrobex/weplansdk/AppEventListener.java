/*
 * KpiRepository for tagged app events that is also handed each AppUsageSnapshot through
 * onAppEvent.
 */
package com.zalrobex.weplansdk;

public interface AppEventListener<APP_EVENT extends Tagged> extends KpiRepository<APP_EVENT> {
    void onAppEvent(AppUsageSnapshot appUsageSnapshot);
}
