/*
 * Defines how callers register and remove SDK event listeners and request SDK actions. The
 * init-event variants route into the general listener methods.
 */
package com.zalrobex.sdk.core.gateway

interface SdkCommunicator {
    fun addSdkEventListener(eventListener: SdkEventListener<Any>)

    /**
     * The unchecked cast passes the same listener instance on, so init listeners share the general
     * listener registry. The remove variant casts the same way.
     */
    fun addSdkInitEventListener(eventListener: SdkEventListener<SdkInitEvent>) {
        @Suppress("UNCHECKED_CAST")
        addSdkEventListener(eventListener as SdkEventListener<Any>)
    }

    fun removeSdkEventListener(eventListener: SdkEventListener<Any>)

    fun removeSdkInitEventListener(eventListener: SdkEventListener<SdkInitEvent>) {
        @Suppress("UNCHECKED_CAST")
        removeSdkEventListener(eventListener as SdkEventListener<Any>)
    }

    fun requestSdkAction(action: SdkAction, delayInMillis: Int = 0, retryDelay: Int = 0)

    fun requestSdkAction(action: SdkAction, delayInMillis: Int = 0, retryDelay: Int = 0, callback: () -> Unit)

}
