/*
 * Assembles a DeviceStatusProvider from the power-save data source of the context's repository and
 * six readers built from the same context. Each call to createCore builds a new provider and new
 * readers.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CoreSourceFactory {

    public static final CoreSourceFactory INSTANCE = new CoreSourceFactory();

    private CoreSourceFactory() {}

    public final DeviceStatusSource createCore(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only this collaborator comes from the repository returned for the context. The other six
        // arguments are constructed fresh on each call.
        StatsSource2 repo = RepositoryProviderKt.getRepository(context).getPowerSaveModeDataSource();
        return new DeviceStatusProvider(repo, new DataSaverSource(context),
                new PowerStateProvider(context),
                new CpuFreqReader(), new ScreenDataSource(context),
                new StorageReader(context), new ForegroundProcessReader(context));
    }
}
