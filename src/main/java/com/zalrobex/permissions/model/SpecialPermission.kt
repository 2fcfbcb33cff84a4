/*
 * Permissions granted on a system Settings screen rather than through the runtime dialog. Each
 * object checks its grant state and opens the matching screen. USAGE_STATS also watches the
 * usage-stats app op and, once it is granted, reopens the requesting activity with its original
 * extras.
 */
package com.zalrobex.permissions.model

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.zalrobex.permissions.R
import com.zalrobex.utils.logger.Logger

@SuppressLint("InlinedApi")
sealed class SpecialPermission(value: String, styleId: Int, required: Boolean) : SdkPermission(value, styleId, required, orderPriority = 4) {

    abstract fun requestPermission(activity: Activity)

    object USAGE_STATS : SpecialPermission(Manifest.permission.PACKAGE_USAGE_STATS, R.style.Widget_Permissions_Tab_USAGE_STATS, required = false) {
        // These live on the singleton, so the listener is rebuilt for each request and dropped
        // when it stops watching.
        lateinit var appOpsManager: AppOpsManager
        // Non-null only while a watch is active, and only after requestPermission has set
        // appOpsManager, so stopWatching never reads the lateinit field before it is set.
        private var onOpChange: AppOpsManager.OnOpChangedListener? = null
        // Builds a fresh UsageStatsPermission on each check.
        override fun isGranted(context: Context): Boolean =
                UsageStatsPermission(context).isGranted()

        /** Stops a pending watch, if any, and drops the activity its listener holds. */
        fun stopWatching() {
            onOpChange?.let { appOpsManager.stopWatchingMode(it) }
            onOpChange = null
        }

        override fun requestPermission(activity: Activity) {
            // The listener captures the activity of the latest call. A listener left from an
            // earlier call is stopped first.
            stopWatching()
            val listener = run {
                // Taken again from the activity on each request, and shared with stopWatching.
                appOpsManager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                object : AppOpsManager.OnOpChangedListener {
                    override fun onOpChanged(op: String?, opPackageName: String?) {
                        // The callback can fire on any mode change, so it reacts only when access
                        // is now granted.
                        if (USAGE_STATS.isGranted(activity)) {
                            // Targets the same activity class with CLEAR_TOP and copies its
                            // extras, so the relaunched screen gets the arguments it was first
                            // opened with.
                            val intent = Intent(activity, activity.javaClass)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            activity.intent.extras?.let { intent.putExtras(it) }
                            activity.startActivity(intent)
                            // Stops after the first grant so later mode changes cause no further
                            // relaunch.
                            appOpsManager.stopWatchingMode(this)
                            // The identity check keeps a newer listener from a later request from
                            // being cleared by an older one.
                            if (onOpChange === this) onOpChange = null
                        }
                    }
                }
            }
            // Stored before the watch starts so stopWatching can find it.
            onOpChange = listener
            appOpsManager.startWatchingMode(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    activity.application.packageName,
                    listener)
            // Sends the user to the usage access screen, where the grant happens and triggers the
            // listener.
            activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        }
    }

    object NOTIFICATION : SpecialPermission(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, R.style.Widget_Permissions_Tab_NOTIFICATION, required = false) {

        override fun isGranted(context: Context): Boolean {
            // Returns null when the setting is unset, which counts as not granted.
            val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            val pkgName = context.packageName
            val enabled = flat != null && flat.contains(pkgName)
            Logger.Log.debug("isNotificationListenerActivated? %s", enabled)
            return enabled
        }

        override fun requestPermission(activity: Activity) {
            // Below API 22 nothing is opened.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val intent = Intent()
                val pkg = activity.applicationInfo
                intent.action = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
                // The package name is passed under two keys, along with the app's uid.
                intent.putExtra("app_package", pkg.packageName)
                intent.putExtra("app_uid", pkg.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg.packageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
        }
    }
}
