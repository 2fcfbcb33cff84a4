/*
 * Describes a counted usage duration with a start date, total duration and activity type, on top
 * of DatedSubscriptionInfo.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface DurationRecord extends DatedSubscriptionInfo {
    int getCount();

    @Override
    WeplanDate getDate();

    WeplanDate getStartDate();

    long getTotalDuration();

    ActivityType getUsageType();

    /**
     * The count and description helpers pass the record to the DatedSubscriptionInfo helper, and
     * startDateOf returns getStartDate.
     */
    final class DurationRecordHelper {
        public static int countOf(DurationRecord durationRecord) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.countOf(durationRecord);
        }

        public static String descriptionOf(DurationRecord durationRecord) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.descriptionOf(durationRecord);
        }

        public static WeplanDate startDateOf(DurationRecord durationRecord) {
            return durationRecord.getStartDate();
        }
    }
}
