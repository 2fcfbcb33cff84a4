/*
 * Declares a LocationAware source of LocationSample2. Its constructor only checks that the Context
 * is not null, and the class holds no state.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StatsDataSourceFactory implements LocationAware<LocationSample2> {

    public StatsDataSourceFactory(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
