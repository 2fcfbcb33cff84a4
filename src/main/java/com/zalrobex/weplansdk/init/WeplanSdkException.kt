package com.zalrobex.weplansdk.init

/**
 * The error handed to the host app's WeplanSdkCallback when the SDK fails to start; code is the
 * InitError code it comes from.
 */
class WeplanSdkException(val code: Int, message: String) : Exception(message)
