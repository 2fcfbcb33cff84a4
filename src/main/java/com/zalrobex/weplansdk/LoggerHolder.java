/*
 * Keeps one EventDetectorProvider per process in a static field. It is created on the first
 * getLogger call and returned unchanged afterwards, whatever context later calls pass.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class LoggerHolder {

    public static final LoggerHolder INSTANCE = new LoggerHolder();
    private static EventDetectorProvider logger;

    private LoggerHolder() {
    }

    public final EventDetectorProvider getLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        EventDetectorProvider eventDetectorProvider = logger;
        if (eventDetectorProvider == null) {
            // The application context is stored in the cached provider, so it outlives the
            // component whose context was passed in.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            eventDetectorProvider = new EventDetectorProviderImpl(applicationContext);
            logger = eventDetectorProvider;
        }
        return eventDetectorProvider;
    }
}
