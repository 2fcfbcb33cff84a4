/*
 * Subscription info extended with the coverage network type it was observed on.
 */
package com.zalrobex.weplansdk;

public interface NetworkStatus extends SubscriptionInfo2 {
    CoverageNetworkType getNetwork();
}
