/*
 * A timed sample that takes a session minimum and maximum plus added durations and launch counts.
 * Helper returns its date as the sample's start date through TimedSample's default implementation.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface TimeTrackable extends TimedSample {

    void setSessionMin(long value);

    void setSessionMax(long value);

    void addTotalDuration(long value);

    void addLaunches(int value);

    final class Helper {
        public static WeplanDate getDate(TimeTrackable timeTrackable) {
            return TimedSample.DefaultImpls.getStartDate(timeTrackable);
        }
    }
}
