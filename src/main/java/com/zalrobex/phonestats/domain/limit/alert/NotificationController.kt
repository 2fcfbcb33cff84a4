/*
 * Decides off the calling thread whether an item should be notified, then hops to the UI thread,
 * where notify runs only if that check passed. The returned Future completes once the background
 * block finishes.
 */
package com.zalrobex.phonestats.domain.limit.alert

import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import java.util.concurrent.Future

interface NotificationController<ITEM> {
    fun notify(item: ITEM)
    fun shouldShowNotification(item: ITEM): Boolean

    fun checkItem(item: ITEM): Future<Unit> = doAsync {
        val shouldShowNotification = shouldShowNotification(item)
        uiThread {
            if (shouldShowNotification) {
                Logger.Log.info("Show Alert!")
                notify(item)
            } else {
                Logger.Log.info("No Alert!")
            }
        }
    }
}
