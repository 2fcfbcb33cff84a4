/*
 * A duration record with start and end timestamps, a size and a sample count; DefaultImpls derives
 * the start date through DurationRecord's helper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface TimedSample extends DurationRecord {

    long getEndTimestamp();

    long getStartTimestamp();

    int getSize();

    int getSampleCount();

    final class DefaultImpls {
        public static WeplanDate getStartDate(TimedSample timedSample) {
            return DurationRecord.DurationRecordHelper.startDateOf(timedSample);
        }
    }
}
