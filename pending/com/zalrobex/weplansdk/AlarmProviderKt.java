package com.zalrobex.weplansdk;

import android.content.Context;

public final class AlarmProviderKt {
    /**
     * Delegates to StorageProvider.INSTANCE, passing the context unchanged.
     */
    public static final ConnectionSnapshot getAlarmProvider(Context receiver) {
        return StorageProvider.INSTANCE.getProvider(receiver);

    }
}
