/*
 * Extends DatedSubscriptionInfo. Its Delegate forwards getCount to
 * DatedSubscriptionInfoHelper.getSdkVersion and getLabel to getSdkVersionName, passing the
 * extension through unchanged.
 */
package com.zalrobex.weplansdk;

public interface DatedSubscriptionInfoExtension extends DatedSubscriptionInfo {
    public static final class Delegate {
        public static int getCount(DatedSubscriptionInfoExtension extension) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersion(extension);
        }

        public static String getLabel(DatedSubscriptionInfoExtension extension) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersionName(extension);
        }
    }
}
