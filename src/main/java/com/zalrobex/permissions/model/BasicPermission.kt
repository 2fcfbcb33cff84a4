package com.zalrobex.permissions.model

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.zalrobex.permissions.R

/**
 * Runtime permissions, requested together from the first tab of the granter.
 */
@SuppressLint("InlinedApi")
sealed class BasicPermission(value: String, styleId: Int, orderPriority: Int) : SdkPermission(value, styleId, required = true, orderPriority = orderPriority) {

    override fun isGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, value) == PackageManager.PERMISSION_GRANTED

    object READ_PHONE_STATE : BasicPermission(Manifest.permission.READ_PHONE_STATE, R.style.Widget_Permissions_Tab_READ_PHONE_STATE, orderPriority = 0)

    object ACTIVITY_RECOGNITION : BasicPermission(Manifest.permission.ACTIVITY_RECOGNITION, R.style.Widget_Permissions_Tab_ACTIVITY_RECOGNITION, orderPriority = 1) {
        // Before API 29 activity recognition is an install-time permission.
        override fun isGranted(context: Context): Boolean =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || super.isGranted(context)
    }

    object ACCESS_FINE_LOCATION : BasicPermission(Manifest.permission.ACCESS_FINE_LOCATION, R.style.Widget_Permissions_Tab_ACCESS_FINE_LOCATION, orderPriority = 2)

    object ACCESS_COARSE_LOCATION : BasicPermission(Manifest.permission.ACCESS_COARSE_LOCATION, R.style.Widget_Permissions_Tab_ACCESS_COARSE_LOCATION, orderPriority = 3)
}
