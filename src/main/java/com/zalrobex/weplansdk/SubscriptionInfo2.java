/*
 * Read-only pairing of an SDK subscription with a date.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface SubscriptionInfo2 {

    SdkSubscription getSdkSubscription();

    WeplanDate getDate();
}
