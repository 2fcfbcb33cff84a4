package com.zalrobex.sdk.core.gateway

import android.os.Bundle

/**
 * Receives the SDK events of one type. The second message argument comes along, and for crash
 * events the message's data bundle too.
 */
interface SdkEventListener<T> {

    val type: SdkEvent

    fun onNewEvent(event: T, arg2: Int)

    fun onNewEvent(event: T, arg2: Int, data: Bundle)
}
