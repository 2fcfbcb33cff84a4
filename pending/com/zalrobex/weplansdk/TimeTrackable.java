package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface TimeTrackable extends TimedSample {

    void setStartDate(long inputDate);

    void setEndDate(long inputDate);

    void setSize(long size);

    void setCount(int count);

    /**
     * Gives Java callers the getDate default that TimedSample defines.
     */
    final class Helper {
        public static WeplanDate getDate(TimeTrackable timeTrackable) {
            return TimedSample.DefaultImpls.getDate(timeTrackable);
        }
    }
}
