/*
 * On each start action, fetches the current list of AppInfo4 entries and hands each one, in list
 * order, to a single listener. Both the listener and the list provider are built lazily from the
 * context on the first run and reused on later runs.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CellSyncer implements StartAction {

    private final Lazy repositoryLazy;
    private final Lazy storageLazy;

    public CellSyncer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Kotlin's default lazy is synchronized, so even concurrent first runs create only one
        // listener instance.
        this.repositoryLazy = LazyKt.lazy(new Function0<WeplanListener>() {
            @Override
            public final WeplanListener invoke() {
                return new BackgroundAppKiller(context);
            }
        });
        this.storageLazy = LazyKt.lazy(new Function0<AppInfoListProvider>() {
            @Override
            public final AppInfoListProvider invoke() {
                return RunningAppsProvider.factory.create(context);
            }
        });
    }

    private final WeplanListener getCellRepository() {
        return (WeplanListener) this.repositoryLazy.getValue();
    }

    private final AppInfoListProvider getStorage() {
        return (AppInfoListProvider) this.storageLazy.getValue();
    }

    @Override
    public void runStartAction() {
        for (AppInfo4 appInfo4 : getStorage().get()) {
            getCellRepository().handle(appInfo4);
        }
    }
}
