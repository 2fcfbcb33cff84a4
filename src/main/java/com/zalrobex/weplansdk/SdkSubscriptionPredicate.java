/*
 * Tells whether a subscription id is the default data subscription; one shared instance is passed
 * around as a function.
 */
package com.zalrobex.weplansdk;

import android.telephony.SubscriptionManager;

final class SdkSubscriptionPredicate extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<Integer, Boolean> {
    public static final SdkSubscriptionPredicate instance = new SdkSubscriptionPredicate();
    SdkSubscriptionPredicate() {
        super(1);
    }

    public final boolean isDefaultDataSubscription(int subscriptionId) {
        // Before Nougat every id passes, since the default data id query exists only from API
        // level 24; from then on, e.g. id 2 with default 2 gives true.
        return !AndroidVersion.isNougatOrAbove() || SubscriptionManager.getDefaultDataSubscriptionId() == subscriptionId;
    }

    @Override // kotlin.jvm.functions.Function1
    public Boolean invoke(Integer obj) {
        return Boolean.valueOf(isDefaultDataSubscription(((Number) obj).intValue()));
    }
}
