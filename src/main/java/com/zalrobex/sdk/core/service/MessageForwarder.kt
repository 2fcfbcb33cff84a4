package com.zalrobex.sdk.core.service

import android.os.Message
import android.os.Messenger

/**
 * This adapts a Messenger into a function so CrashReporter can forward messages through it.
 */
internal class MessageForwarder(private val messenger: Messenger) : (Message) -> Unit {

    private fun forwardMessage(message: Message) {
        messenger.sendMessageSafely(message)
    }

    override fun invoke(msg: Message) {
        forwardMessage(msg)
    }
}
