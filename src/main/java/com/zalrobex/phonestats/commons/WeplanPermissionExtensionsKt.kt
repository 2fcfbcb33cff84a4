@file:JvmName("WeplanPermissionExtensionsKt")

package com.zalrobex.phonestats.commons

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zalrobex.sdk.core.permissions.model.SdkPermission

// True only when the check returns 0 for this permission's value string.
fun SdkPermission.isPermissionGranted(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, value) == PackageManager.PERMISSION_GRANTED
