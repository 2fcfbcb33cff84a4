/*
 * Zero-argument Kotlin function that looks up NetworkStatsManager from the stored Context each
 * time it is invoked. NetworkStatsDataSource holds it in a Lazy, so the lookup runs once per data
 * source.
 */
package com.zalrobex.weplansdk;

import android.app.usage.NetworkStatsManager;
import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkStatsManagerProvider extends Lambda<NetworkStatsManager> implements Function0<NetworkStatsManager> {

    NetworkStatsManagerProvider(Context context) {
        super(0);
        this.contextRef = context;
    }

    @Override
    public final NetworkStatsManager invoke() {
        return contextRef.getSystemService(NetworkStatsManager.class);
    }

    final /* synthetic */ Context contextRef;
}
