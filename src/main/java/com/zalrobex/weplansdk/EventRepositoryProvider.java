/*
 * Gives a Context an EventDetectorProvider by returning the logger that the shared
 * LoggerHolder.INSTANCE holds for that context; the context must be non-null.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class EventRepositoryProvider {
    public static final EventDetectorProvider getEventDetectorProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$getEventDetectorProvider");
        return LoggerHolder.INSTANCE.getLogger(context);
    }
}
