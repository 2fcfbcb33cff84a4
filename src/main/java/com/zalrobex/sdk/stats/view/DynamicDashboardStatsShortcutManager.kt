/*
 * Registers one dynamic launcher shortcut that opens the stats dashboard activity. `init` checks
 * the platform level, builds the shortcut through `getDashboardShortcutInfo` and hands it to the
 * system `ShortcutManager`.
 */
package com.zalrobex.sdk.stats.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.view.dashboard.DashboardStatsActivity

class DynamicDashboardStatsShortcutManager {

    companion object {
        /**
         * The id is fixed, so repeated calls to `init` replace the same shortcut instead of adding
         * more.
         */
        private const val STAT_DATA_UTIL_SHORTCUT_ID = "sdk_stats_util"

        @SuppressLint("ObsoleteSdkInt")
        @TargetApi(Build.VERSION_CODES.N_MR1)
        private fun getDashboardShortcutInfo(context: Context): ShortcutInfo {
            return ShortcutInfo.Builder(context, STAT_DATA_UTIL_SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.dashboard_name))
                .setLongLabel(context.getString(R.string.dashboard_name))
                .setIntent(Intent(context, DashboardStatsActivity::class.java).apply {
                    // Shortcut intents must carry an action, or building the shortcut throws, so
                    // `ACTION_MAIN` is set here.
                    action = Intent.ACTION_MAIN
                })
                .setIcon(Icon.createWithResource(context, R.drawable.ic_stats_dashboard))
                .build()
        }

        @SuppressLint("ObsoleteSdkInt")
        @TargetApi(Build.VERSION_CODES.N_MR1)
        fun init(context: Context) {
            // The shortcut API exists only from API level 25 (N_MR1). On older devices `init` does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val manager = context.getSystemService(ShortcutManager::class.java) as ShortcutManager
                manager.addDynamicShortcuts(listOf(getDashboardShortcutInfo(context)))
            }
        }
    }
}
