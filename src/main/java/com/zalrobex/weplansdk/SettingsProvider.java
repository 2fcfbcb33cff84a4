/*
 * Function0 that fetches the sync alarm repository from the context's repository provider each
 * time it is invoked. Wrapped in a lazy, the lookup waits until the first use.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingsProvider extends Lambda<BatteryStatusSync> implements Function0<BatteryStatusSync> {
    final Context context;

    SettingsProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final BatteryStatusSync invoke() {
        return RepositoryProviderKt.getRepository(context).getSyncAlarmRepository();
    }
}
