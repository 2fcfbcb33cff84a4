/*
 * Zero-argument function capturing a Context that builds a new UserInfoProvider on each invoke;
 * DataRepositoryProvider caches it in a Lazy and returns it from getUserInfoSyncPolicy.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserInfoProviderFactory extends Lambda<UserInfoProvider> implements Function0<UserInfoProvider> {
    final Context $context;

    UserInfoProviderFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final UserInfoProvider invoke() {
        return new UserInfoProvider(this.$context);
    }
}
