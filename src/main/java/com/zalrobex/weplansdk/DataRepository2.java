/*
 * Provides subscription info per SdkSubscription, both current and default, and can refresh it.
 */
package com.zalrobex.weplansdk;

public interface DataRepository2<T extends SubscriptionInfo2> extends DataProvider<EventSource2<T>> {

    T getCurrentSubscriptionInfo(SdkSubscription sdkSubscription);

    T getDefaultSubscriptionInfo(SdkSubscription sdkSubscription);

    void refresh(SdkSubscription subscriptionNumber);
}
