/*
 * Base type for a permission the library can check and request. It carries the permission name, a
 * style resource, a required flag and an ordering priority. Each subclass decides how to check the
 * grant, and getStyle turns the style resource into a TabStyle. The companion's request passes a
 * permission list and an optional listener to PermissionGranterActivity.open.
 */
package com.zalrobex.permissions.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import com.zalrobex.permissions.R
import com.zalrobex.permissions.view.PermissionGranterActivity

abstract class SdkPermission(val value: String, private val styleId: Int, var required: Boolean, internal val orderPriority: Int) {

    abstract fun isGranted(context: Context) : Boolean

    /**
     * The lint warning is suppressed, but the array is still recycled once every attribute has
     * been read, so those reads must stay before recycle.
     */
    @SuppressLint("Recycle")
    internal fun getStyle(context: Context): TabStyle {
        val typedArray: TypedArray = context.obtainStyledAttributes(styleId, R.styleable.Tab)
        // Missing colours fall back to black and a missing icon to R.drawable.ic_done.
        val backgroundColor = typedArray.getColor(R.styleable.Tab_iconBackgroundColor, Color.BLACK)
        val iconColor = typedArray.getColor(R.styleable.Tab_iconColor, Color.BLACK)
        val iconImageResource = typedArray.getResourceId(R.styleable.Tab_iconImage, R.drawable.ic_done)
        val title = typedArray.getText(R.styleable.Tab_title).toString()
        val description = typedArray.getText(R.styleable.Tab_description).toString()
        typedArray.recycle()
        return TabStyle(iconImageResource, backgroundColor, iconColor, title, description)
    }

    companion object {
        /**
         * The default list is built anew on each call, so appending to it never changes later
         * calls. NOTIFICATION is added only on API 26 and 27, where the version is O or O_MR1.
         */
        fun request(context: Context, permissions: List<SdkPermission> = mutableListOf(
            BasicPermission.READ_PHONE_STATE,
            BasicPermission.ACTIVITY_RECOGNITION,
            BasicPermission.ACCESS_FINE_LOCATION,
            BasicPermission.ACCESS_COARSE_LOCATION,
            SpecialPermission.USAGE_STATS
        ).also {
            if (Build.VERSION.SDK_INT in listOf(Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1)) it.add(SpecialPermission.NOTIFICATION)
        }, listener: ((Boolean) -> Unit)? = null
        ) {
            PermissionGranterActivity.open(context, permissions, listener)
        }
    }
}
