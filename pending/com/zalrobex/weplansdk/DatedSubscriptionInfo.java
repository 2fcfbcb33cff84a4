package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface DatedSubscriptionInfo extends SdkVersionInfo {

    WeplanDate getDate();

    /**
     * Lets implementers delegate the version accessors to the SdkVersionInfo defaults.
     */
    public static final class  DatedSubscriptionInfoHelper {
        public static int getSdkVersion(DatedSubscriptionInfo datedSubscriptionInfo) {
            return SdkVersionInfo.DefaultImpls.getSdkVersion(datedSubscriptionInfo);
        }

        public static String getSdkVersionName(DatedSubscriptionInfo datedSubscriptionInfo) {
            return SdkVersionInfo.DefaultImpls.getSdkVersionName(datedSubscriptionInfo);
        }
    }
}
