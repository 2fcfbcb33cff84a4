package com.zalrobex.weplansdk

import android.os.Build

/**
 * Whether following the call state needs READ_PHONE_STATE: call-state callbacks ask for it only
 * from Android 12 (S) on.
 */
object PhoneStatePermission {
    @JvmStatic
    fun isNotRequired(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
}
