package com.zalrobex.sdk.core.service

import com.zalrobex.sdk.core.broadcast.receiver.NotificationRemoveReceiver

/**
 * This is the lazy initializer for broadcastReceiver, and each invoke creates a new receiver.
 */
internal object ReceiverFactory: () -> NotificationRemoveReceiver {
    override fun invoke(): NotificationRemoveReceiver {
        return NotificationRemoveReceiver()
    }

}
