/*
 * Describes how long collected data and usage aggregates are kept, in days, weeks and months, and
 * whether fine-grained data is gathered; DefaultDataRetentionPolicy is a shared singleton that
 * returns fixed limits.
 */
package com.zalrobex.weplansdk;

public interface DataRetentionPolicy {
    public int getDataMaxDays();

    public int getUsageMaxDays();

    public int getUsageMaxMonths();

    public int getUsageMaxWeeks();

    public boolean shouldGetFineGrainData();

    public static final class DefaultDataRetentionPolicy
    implements DataRetentionPolicy {
        public static final DefaultDataRetentionPolicy INSTANCE = new DefaultDataRetentionPolicy();

        private DefaultDataRetentionPolicy() {
        }

        @Override
        public int getDataMaxDays() {
            // Raw data is kept for 90 days, well beyond the 14-day usage window below.
            return 90;
        }

        @Override
        public int getUsageMaxDays() {
            return 14;
        }

        @Override
        public int getUsageMaxMonths() {
            return 6;
        }

        @Override
        public int getUsageMaxWeeks() {
            return 4;
        }

        @Override
        public boolean shouldGetFineGrainData() {
            return true;
        }
    }

}
