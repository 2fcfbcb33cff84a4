package com.zalrobex.weplansdk;

public interface HostAppNotifier {
    void notifyHostApp(String message, Throwable th, SdkSubscriptionStatus sdkSubscriptionStatus);

    SdkSubscriptionStatus getSubscription();

    public static final class HostAppNotifierDefaults {
        /**
         * Fills in omitted arguments. Mask bit 4 means the subscription status was left out, so it
         * is looked up. A non-null obj is rejected.
         */
        public static void notifyHostApp$default(HostAppNotifier hostAppNotifier, String message, Throwable th, SdkSubscriptionStatus sdkSubscriptionStatus, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyHostApp");
            }
            if ((mask & 4) != 0) {
                sdkSubscriptionStatus = getSubscriptionSafely(hostAppNotifier);
            }
            hostAppNotifier.notifyHostApp(message, th, sdkSubscriptionStatus);
        }

        /**
         * Any exception from getSubscription becomes null, so a failed lookup does not stop the
         * notification.
         */
        private static SdkSubscriptionStatus getSubscriptionSafely(HostAppNotifier hostAppNotifier) {
            SdkSubscriptionStatus sdkSubscriptionStatus;
            try {
                sdkSubscriptionStatus = hostAppNotifier.getSubscription();
            } catch (Exception e) {
                sdkSubscriptionStatus = null;
            }
            return sdkSubscriptionStatus;
        }
    }
}
