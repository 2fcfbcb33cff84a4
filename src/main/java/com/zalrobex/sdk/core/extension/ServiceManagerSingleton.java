/*
 * Process-wide holder that lazily obtains one SdkServiceController from ServiceProvider and keeps
 * it in a static field. The first get call decides the controller; later calls reuse it and never
 * consult ServiceProvider again.
 */
package com.zalrobex.sdk.core.extension;

import android.content.Context;

import com.zalrobex.sdk.core.service.ServiceProvider;
import com.zalrobex.sdk.core.service.SdkService;
import com.zalrobex.sdk.core.service.SdkServiceController;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceManagerSingleton {

    public static final ServiceManagerSingleton INSTANCE = new ServiceManagerSingleton();

    private static SdkServiceController<SdkService> serviceManager;

    private ServiceManagerSingleton() {
    }

    public final SdkServiceController<SdkService> get(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SdkServiceController<SdkService> serviceController = ServiceManagerSingleton.serviceManager;
        // Only the first call creates the controller; after that the Context argument is checked
        // for null but otherwise ignored.
        if (serviceController == null) {
            serviceController = ServiceProvider.INSTANCE.getOrCreate(context);
            serviceManager = serviceController;
        }

        return serviceController;
    }
}
