/*
 * Zero-argument function capturing a Context that creates a new LocationStore on each invoke;
 * DataRepositoryProvider caches it in a Lazy for its septenary source.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationStoreFactory extends Lambda<LocationStore> implements Function0<LocationStore> {
    final Context $context;

    LocationStoreFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final LocationStore invoke() {
        return new LocationStore(this.$context);
    }
}
