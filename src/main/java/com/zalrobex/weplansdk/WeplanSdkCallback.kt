package com.zalrobex.weplansdk

import com.zalrobex.weplansdk.init.WeplanSdkException

/**
 * The host app's listener for the result of WeplanSdk.withContext(…)…enable().
 */
interface WeplanSdkCallback {
    fun onSdkInit()

    fun onSdkError(exception: WeplanSdkException)
}
