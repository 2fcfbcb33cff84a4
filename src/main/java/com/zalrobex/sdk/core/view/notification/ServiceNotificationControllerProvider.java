package com.zalrobex.sdk.core.view.notification;

import android.app.Notification;
import android.content.Context;

import com.zalrobex.weplansdk.AndroidVersion;
import com.zalrobex.weplansdk.Priority;

/**
 * Builds one controller on first request and reuses it. The context passed on later calls is
 * ignored.
 */
final class ServiceNotificationControllerProvider {
    public static final ServiceNotificationControllerProvider INSTANCE =
            new ServiceNotificationControllerProvider();
    private static ServiceNotificationController<Notification> cachedController;

    private ServiceNotificationControllerProvider() {

    }

    private final ServiceNotificationController<Notification> createController(Context context) {
        // Notification channels exist only from Oreo, so older versions get a controller that does
        // nothing.
        return AndroidVersion.isOreoOrAbove()
                ? new ServiceNotificationProvider(context,
                new ConfigurableNotificationSettings(context))
                : NoOpNotificationController.INSTANCE;
    }

    public final ServiceNotificationController<Notification> getController(Context context) {
        ServiceNotificationController<Notification> serviceNotificationController = cachedController;
        if (serviceNotificationController == null) {
            ServiceNotificationController<Notification> createController = createController(context);
            cachedController = createController;
            serviceNotificationController = createController;
        }
        return serviceNotificationController;
    }


    /**
     * Channel and importance calls do nothing. Visibility reports modifiable and the channel does
     * not. Each getNotification call returns a new empty Notification.
     */
    private static final class NoOpNotificationController implements ServiceNotificationController<Notification> {
        public static final NoOpNotificationController INSTANCE =
                new NoOpNotificationController();

        private NoOpNotificationController() {
        }

        @Override
        public void setImportance(Priority importance) {
        }

        @Override
        public boolean isVisibilityModifiable() {
            return true;
        }

        @Override
        public String getChannelId() {
            // Fixed id. No channel with this id is created here.
            return "init_me_now";
        }

        @Override
        public void recreateChannel(Priority importance) {
        }

        @Override
        public void replicateChannel(Priority importance) {
        }

        @Override
        public void createChannel(Priority importance) {
        }

        @Override
        public boolean isChannelModifiable() {
            return false;
        }

        @Override
        public Notification getNotification() {
            return new Notification();
        }
    }
}
