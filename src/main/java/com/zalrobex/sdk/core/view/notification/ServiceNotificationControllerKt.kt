@file:JvmName("ServiceNotificationControllerKt")

package com.zalrobex.sdk.core.view.notification

import android.app.Notification
import android.content.Context

/**
 * Every caller gets the same cached controller, built with the first context passed.
 */
fun getServiceNotificationController(context: Context): ServiceNotificationController<Notification> =
    ServiceNotificationControllerProvider.INSTANCE.getController(context)
