/*
 * Deferred lookup that fetches the SDK account for the captured Context and returns its main
 * subscription. Each invoke repeats the lookup, because nothing in this class caches the result.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SdkSubscriptionFactory extends Lambda<SdkSubscription> implements Function0<SdkSubscription> {
    final Context $context;

    SdkSubscriptionFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final SdkSubscription invoke() {
        return SdkFactory4.getSdkAccount(this.$context).getMainSubscription();
    }
}
