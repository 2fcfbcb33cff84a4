/*
 * Schedules an alarm with a two-minute interval, whose trigger times fall on even-minute offsets
 * from the start of the current hour.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

public final class MinutelyScheduler extends AlarmScheduler {
    public MinutelyScheduler(final Context context) {
        super(context, AlarmType.MINUTELY, true);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getIntervalMinutes() {
        return 2;
    }

    @Override
    public WeplanDate getTriggerTime() {
        WeplanDate middleTime = new WeplanDate().withTimeAtStartOfHour();

        // Steps forward from the start of the hour in two-minute increments until the time is no
        // longer in the past; at 10:07:30 this returns 10:08.
        while(middleTime.isBeforeNow()) {
            middleTime.addMinutes(getIntervalMinutes());
        }

        return middleTime;
    }
}
