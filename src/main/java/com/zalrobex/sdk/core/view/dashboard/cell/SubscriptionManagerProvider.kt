package com.zalrobex.sdk.core.view.dashboard.cell

import android.content.Context
import android.telephony.SubscriptionManager
import com.zalrobex.weplansdk.AndroidVersion

internal class SubscriptionManagerProvider(
    private val owner: CellStatusView
) : () -> SubscriptionManager? {

    /**
     * Returns the SubscriptionManager if the current android version
     * supports this API.
     *
     * Else returns null.
     */
    override fun invoke(): SubscriptionManager? {
        if (AndroidVersion.isSubscriptionManagerSupported()) {
            // The service is looked up through the owning view's context on each call, never
            // cached.
            return owner.context
                .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        }

        return null
    }
}
