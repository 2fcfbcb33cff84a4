/*
 * Singleton that exposes BackService as the service class and delegates intent creation to
 * BackService's companion; ServiceProvider passes it to SdkServiceManager.
 */
package com.zalrobex.sdk.core.service;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class BackServiceHelper {

    public static final BackServiceHelper INSTANCE = new BackServiceHelper();

    private BackServiceHelper() { }

    public final Class<?> getServiceClass() {
        return BackService.class;
    }

    public final Intent newIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return BackService.companion.newIntent(context);
    }
}
