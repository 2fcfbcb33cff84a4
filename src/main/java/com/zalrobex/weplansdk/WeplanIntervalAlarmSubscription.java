package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.date.WeplanDate;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Interval alarm whose trigger time is the first step of the configured minutes,
 * counted from the start of the current hour, that is not in the past.
 */
public final class WeplanIntervalAlarmSubscription extends com.zalrobex.weplansdk.AlarmScheduler {

    /**
     * Settings are resolved on first use, not in the constructor.
     */
    private final Lazy settingsProvider;

    private final BatteryStatusSync getSettings() {
        return (BatteryStatusSync) settingsProvider.getValue();
    }

    public WeplanIntervalAlarmSubscription(Context context) {
        // Exact mode, the superclass default.
        super(context, AlarmType.INTERVAL, true);
        this.settingsProvider = LazyKt.lazy(new SettingsProvider(context));
    }

    @Override
    public int getIntervalMinutes() {
        // The interval is read from settings on every call, so a change applies to the next
        // trigger time.
        return getSettings().getSettings().getIntervalAlarmMinutes();
    }

    @Override
    public WeplanDate getTriggerTime() {
        int interval = getIntervalMinutes();
        WeplanDate weplanDate = new WeplanDate().withTimeAtStartOfHour();
        // For example, with a 15-minute interval at 10:37, the steps are 10:00, 10:15, 10:30 and
        // then 10:45, which is returned.
        while (weplanDate.isBeforeNow()) {
            weplanDate.addMinutes(interval);
        }
        return weplanDate;
    }

}
