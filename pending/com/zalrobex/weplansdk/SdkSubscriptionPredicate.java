package com.zalrobex.weplansdk;

import android.telephony.SubscriptionManager;

/**
 * One shared instance is used by SimSubscriptionManager for every subscription.
 */
final class SdkSubscriptionPredicate extends g.y.d.j_2 implements g.y.c.l_2<Integer, Boolean> {
    public static final SdkSubscriptionPredicate instance = new SdkSubscriptionPredicate();
    SdkSubscriptionPredicate() {
        super(1);
    }

    public final boolean isDefaultDataSubscription(int subscriptionId) {
        // The default data subscription id is only read from Nougat on. Before that every id
        // counts as active.
        return !AndroidVersion.isNougatOrAbove() || SubscriptionManager.getDefaultDataSubscriptionId() == subscriptionId;
    }

    @Override // g.y.c.l_2
    public Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException.
        return Boolean.valueOf(isDefaultDataSubscription(((Number) obj).intValue()));
    }
}
