package com.zalrobex.weplansdk;

import android.content.Context;

import g.y.d.i_2;

public final class EventRepositoryProvider {
    /**
     * Resolves the provider through the shared LoggerHolder instance for this context.
     */
    public static final EventDetectorProvider getEventDetectorProvider(Context context) {
        i_2.e(context, "$this$getEventDetectorProvider");
        return LoggerHolder.INSTANCE.getLogger(context);
    }
}
