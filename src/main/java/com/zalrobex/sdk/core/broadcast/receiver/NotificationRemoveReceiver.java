/*
 * Builds the package-specific action for removing the service notification. When that broadcast
 * arrives, the receiver recreates the service notification channel with default settings and logs
 * the removal. It acts only when the context says the service notification should be shown.
 */
package com.zalrobex.sdk.core.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrobex.sdk.core.extension.ContextExtensionKt;
import com.zalrobex.sdk.core.view.notification.ServiceNotificationController;
import com.zalrobex.sdk.core.view.notification.ServiceNotificationControllerKt;
import com.zalrobex.utils.logger.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationRemoveReceiver extends BroadcastReceiver {

    public static final Companion Actions = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getRemoveAction(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The action is prefixed with the package name, e.g.
            // com.example.app.com.zalrobex.sdk.notification.remove, so the string differs per
            // app.
            return context.getPackageName() + "." + "com.zalrobex.sdk.notification.remove";
        }

        /**
         * setAction replaces the action given to the constructor, so the intent carries the
         * package-prefixed action from getRemoveAction.
         */
        public final Intent createRemoveIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent("com.zalrobex.sdk.notification.remove");
            intent.setAction(getRemoveAction(context));
            return intent;
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A null context, or a setting that hides the service notification, leaves the channel
        // untouched.
        if (context != null && ContextExtensionKt.shouldShowServiceNotification(context)) {
            ServiceNotificationController serviceNotificationController = ServiceNotificationControllerKt.getServiceNotificationController(context);
            // The null and the 1 ask for the default value of the optional argument.
            ServiceNotificationController.ControllerDefaults.recreateChannelWithDefaults(serviceNotificationController, null, 1, null);
            Logger.Log.info("Removing notification!!!!!!!");
        }
    }
}
