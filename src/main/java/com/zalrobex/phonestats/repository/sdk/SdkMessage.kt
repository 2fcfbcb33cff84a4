package com.zalrobex.phonestats.repository.sdk

/**
 * The kinds of data the SDK process broadcasts to the app process (SdkDataReceiver). The intent
 * carries the type under TYPE and the Parcelable payload under DATA.
 */
enum class SdkMessage(val type: Int) {
    UNKNOWN(-1),
    APP_DATA(1);

    companion object {
        val ACTION = "com.zalrobex.phonestats.SDK_MESSAGE"
        val TYPE = "sdk_message_type"
        val DATA = "sdk_message_data"

        fun get(type: Int): SdkMessage = values().firstOrNull { it.type == type } ?: UNKNOWN
    }
}
