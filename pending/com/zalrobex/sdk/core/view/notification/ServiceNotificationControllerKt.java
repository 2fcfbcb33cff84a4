package com.zalrobex.sdk.core.view.notification;

import android.app.Notification;
import android.content.Context;

public final class ServiceNotificationControllerKt {

    /**
     * Every caller gets the same cached controller, built with the first context passed.
     */
    public static final ServiceNotificationController<Notification> getServiceNotificationController(Context context) {
        return ServiceNotificationControllerProvider.INSTANCE.getController(context);
    }
}
