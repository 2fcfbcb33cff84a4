package com.zalrobex.weplansdk;

/**
 * Gives the latest event of one SIM subscription, for sources that keep one event per
 * subscription.
 */
public interface NetworkEventGetter<T> {

    T getData(SdkSubscription sdkSubscription);
}
