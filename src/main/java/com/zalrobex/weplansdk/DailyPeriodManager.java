/*
 * Schedules a daily alarm with a 1440-minute interval, which is 24 hours.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DailyPeriodManager extends AlarmScheduler {
    @Override // com.zalrobex.weplansdk.AlarmScheduler
    public int getIntervalMinutes() {
        return 1440;
    }

    public DailyPeriodManager(Context context) {
        super(context, AlarmType.DAILY, true);
    }

    @Override
    public WeplanDate getTriggerTime() {
        WeplanDate nextTrigger = getNextTrigger();
        // If the next trigger is already in the past, it is replaced by the current time plus one
        // day, so the returned time is never before now.
        return nextTrigger.isBeforeNow() ? new WeplanDate().plusDays(1) : nextTrigger;
    }
}
