/*
 * Adds a date to the SDK version information and supplies static helpers that read that
 * information through SdkVersionInfo.Util.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface DatedSubscriptionInfo extends SdkVersionInfo {

    WeplanDate getDate();

    public static final class  DatedSubscriptionInfoHelper {
        public static int getSdkVersion(DatedSubscriptionInfo datedSubscriptionInfo) {
            return SdkVersionInfo.Util.getSdkVersionCode(datedSubscriptionInfo);
        }

        public static String getSdkVersionName(DatedSubscriptionInfo datedSubscriptionInfo) {
            return SdkVersionInfo.Util.getSdkVersionName(datedSubscriptionInfo);
        }

        // The record types forward to the two accessors above under these names too.
        public static int getSdkVersionCode(DatedSubscriptionInfo info) {
            return getSdkVersion(info);
        }

        public static int getSequence(DatedSubscriptionInfo info) {
            return getSdkVersion(info);
        }

        public static int getCoverage(DatedSubscriptionInfo info) {
            return getSdkVersion(info);
        }

        public static int countOf(DatedSubscriptionInfo info) {
            return getSdkVersion(info);
        }

        public static int getSimSlot(DatedSubscriptionInfo info) {
            return getSdkVersion(info);
        }

        public static int getSubscriptionId(DatedSubscriptionInfo info) {
            return getSdkVersion(info);
        }

        /**
         * Each String helper from here on returns getSdkVersionName(info), so all of them yield
         * the same SDK version name for one info.
         */
        public static String getDescription(DatedSubscriptionInfo info) {
            return getSdkVersionName(info);
        }

        public static String getCoverageName(DatedSubscriptionInfo info) {
            return getSdkVersionName(info);
        }

        public static String descriptionOf(DatedSubscriptionInfo info) {
            return getSdkVersionName(info);
        }

        public static String getSimName(DatedSubscriptionInfo info) {
            return getSdkVersionName(info);
        }

        public static String getSubscriptionName(DatedSubscriptionInfo info) {
            return getSdkVersionName(info);
        }
    }
}
