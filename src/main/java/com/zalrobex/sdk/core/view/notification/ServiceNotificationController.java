package com.zalrobex.sdk.core.view.notification;

import com.zalrobex.weplansdk.Priority;

public interface ServiceNotificationController<NOTIFICATION> extends ServiceVisibilityConfig {
    void createChannel(Priority importance);

    void recreateChannel(Priority importance);

    /**
     * Replaces the channel with a new one under the next channel id, since a channel's importance
     * can't be changed once created.
     */
    void replicateChannel(Priority importance);

    void setImportance(Priority importance);

    String getChannelId();

    NOTIFICATION getNotification();

    // Bit 0 of the mask means the importance argument was omitted and Priority.NONE is used
    final class ControllerDefaults {

        /**
         * superMarker must be null, or this throws. When bit 0 of the mask is set, the importance
         * argument is ignored.
         */
        public static void createChannelWithDefaults(ServiceNotificationController<?> controller, Priority importance,
                int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createChannel");
            }
            controller.createChannel((defaultsMask & 1) != 0 ? Priority.NONE : importance);
        }

        /**
         * Same rules as createChannelWithDefaults.
         */
        public static void recreateChannelWithDefaults(ServiceNotificationController<?> controller, Priority importance,
                int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recreateChannel");
            }
            controller.recreateChannel((defaultsMask & 1) != 0 ? Priority.NONE : importance);
        }
    }

    /**
     * Has no members, only a single private instance.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
