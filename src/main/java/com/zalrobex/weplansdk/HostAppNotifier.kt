package com.zalrobex.weplansdk

interface HostAppNotifier {
    /**
     * Left out, the subscription status is looked up. Any exception from getSubscription becomes
     * null, so a failed lookup does not stop the notification.
     */
    fun notifyHostApp(
        message: String,
        th: Throwable?,
        sdkSubscriptionStatus: SdkSubscriptionStatus? = try {
            getSubscription()
        } catch (e: Exception) {
            null
        }
    )

    fun getSubscription(): SdkSubscriptionStatus?
}
