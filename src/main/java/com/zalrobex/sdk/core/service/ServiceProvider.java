/*
 * Holds one process-wide SdkServiceManager, created lazily by the first getOrCreate call from the
 * application context and BackServiceHelper.
 */
package com.zalrobex.sdk.core.service;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceProvider {

    public static final ServiceProvider INSTANCE = new ServiceProvider();

    /**
     * Stays null until getOrCreate runs, so getInstance returns null before then.
     */
    private static SdkServiceManager instance;

    private ServiceProvider() { }

    public final SdkServiceManager getInstance() {
        return instance;
    }

    public final SdkServiceManager getOrCreate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if(instance == null) {
            // The application context is used so the long-lived manager does not keep a reference
            // to a caller's Activity or other short-lived context.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            instance = new SdkServiceManager(applicationContext, BackServiceHelper.INSTANCE);
        }

        SdkServiceManager serviceManager = instance;
        Intrinsics.checkNotNull(serviceManager);
        return serviceManager;
    }
}
