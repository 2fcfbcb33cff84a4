package com.zalrobex.weplansdk.init

/**
 * Why the SDK could not start. The code travels between the SDK process and the host app in the
 * "sdkError" extra of the HostReceiver broadcast, so fromCode must map every code back.
 */
sealed class InitError(val code: Int, message: String) : Exception(message) {

    object Default : InitError(0, "Unknown error initializing the SDK")

    object NotificationDenied : InitError(1, "Notification permission denied and OreoEnabledAlways not set")

    class FineLocationMissing : InitError(2, "Fine location permission missing")

    class CoarseLocationMissing : InitError(3, "Coarse location permission missing")

    /**
     * The public form of this error, for the host app's callback.
     */
    val errorCode: WeplanSdkException
        get() = WeplanSdkException(code, message.orEmpty())

    companion object {
        val unknown: InitError
            get() = Default

        fun fromCode(code: Int): InitError = when (code) {
            1 -> NotificationDenied
            2 -> FineLocationMissing()
            3 -> CoarseLocationMissing()
            else -> Default
        }
    }
}
