/*
 * Rounds a timestamp down to the start of its time bucket, counting from midnight of the same day.
 * Each policy supplies only a granularity in minutes, and the shared helper does all the
 * arithmetic. The three singleton policies fix that granularity at 60, 1440 and 0 minutes. A
 * granularity of 0 is raised to 1, so the no-aggregation policy still cuts the seconds off,
 * leaving whole minutes since midnight.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;

import kotlin.jvm.internal.Intrinsics;

public interface AggregationPolicy {

    boolean isEnabled();

    int getGranularityInMinutes();

    default WeplanDate getAggregationDate(WeplanDate originalDateTime) {
        return AggregationPolicyHelper.aggregate(this, originalDateTime);
    }

    final class AggregationPolicyHelper {

        /**
         * Example: for 14:37 with a granularity of 60, minutesBetween is 877, 877 / 60 is 14 in
         * integer division, and the result is 840 minutes after midnight, which is 14:00. With
         * 1440, 877 / 1440 is 0, so the result is midnight.
         */
        public static WeplanDate aggregate(AggregationPolicy aggregationPolicy,
                                           WeplanDate originalDateTime) {
            Intrinsics.checkNotNullParameter(originalDateTime, "originalDateTime");
            WeplanDate aggregationDate = originalDateTime.withTimeAtStartOfDay();
            int minutesBetween = WeplanDateUtils.Companion.minutesBetween(aggregationDate, originalDateTime);

            // The floor of 1 keeps the NoAggregation value of 0 from causing a division by zero in
            // the next line.
            int granularityInMinutes = Math.max(1, aggregationPolicy.getGranularityInMinutes());
            // Integer division drops the partial bucket, so the offset is always a whole multiple
            // of the granularity and never exceeds minutesBetween.
            int remainder = granularityInMinutes * (minutesBetween / granularityInMinutes);

            return new WeplanDate(aggregationDate).plusMinutes(remainder);
        }
    }

    final class HourlyAggregation implements AggregationPolicy {

        /**
         * The instance and INSTANCE fields name the same object, and the private constructor keeps
         * it the only one.
         */
        public static final HourlyAggregation instance = new HourlyAggregation();
        public static final HourlyAggregation INSTANCE = instance;

        private HourlyAggregation() {}

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public int getGranularityInMinutes() {
            return 60;
        }

        @Override
        public WeplanDate getAggregationDate(WeplanDate originalDateTime) {
            // Gives the same result as the interface default and only checks for null before
            // delegating.
            Intrinsics.checkNotNullParameter(originalDateTime, "originalDateTime");
            return AggregationPolicyHelper.aggregate(this, originalDateTime);
        }

    }

    final class DailyAggregation implements AggregationPolicy {

        public static final DailyAggregation instance = new DailyAggregation();
        public static final DailyAggregation INSTANCE = instance;

        private DailyAggregation() {}

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public int getGranularityInMinutes() {
            return 1440;
        }

        @Override
        public WeplanDate getAggregationDate(WeplanDate originalDateTime) {
            Intrinsics.checkNotNullParameter(originalDateTime, "originalDateTime");
            return AggregationPolicyHelper.aggregate(this, originalDateTime);
        }

    }

    final class NoAggregation implements AggregationPolicy {

        public static final NoAggregation instance = new NoAggregation();
        public static final NoAggregation INSTANCE = instance;

        private NoAggregation() {}

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public int getGranularityInMinutes() {
            return 0;
        }

        @Override
        public WeplanDate getAggregationDate(WeplanDate originalDateTime) {
            Intrinsics.checkNotNullParameter(originalDateTime, "originalDateTime");
            return AggregationPolicyHelper.aggregate(this, originalDateTime);
        }

    }

}
