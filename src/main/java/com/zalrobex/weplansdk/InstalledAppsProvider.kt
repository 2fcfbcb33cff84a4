/*
 * Lists installed apps of chosen categories, keyed by uid, behind a short-lived in-memory cache.
 * groupCells rebuilds the map from the app info source when the cache has expired or the requested
 * categories differ from the last ones. Each ApplicationInfo is classified by its system flag and
 * uid. selectCells returns the same data as a list. Sync settings come from fixed default limits,
 * a one-month check on the last update, and a timestamp stored in preferences.
 */
package com.zalrobex.weplansdk

import android.content.pm.ApplicationInfo
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class InstalledAppsProvider constructor(
    private val applicationInfoDataSource: AppInfoProvider2,
    private val preferencesManager: PreferenceStore,
    private val cacheMinutes: Int = 5
): CellGroupingProvider {

    /**
     * Last result, replaced as a whole on each refresh; because of associateBy, duplicate uids
     * keep only the last app.
     */
    private var cachedApps: Map<Int, AppInfo4> = hashMapOf()
    /**
     * Set to the epoch, so the first call always finds the cache expired and loads.
     */
    private var cacheDate: WeplanDate = WeplanDate(0)
    private var lastTypes: List<AppInfo4.AppCategory> = listOf()

    override fun selectCells(types: List<AppInfo4.AppCategory>): List<AppInfo4> {
        return groupCells(types).values.toList()
    }

    override fun groupCells(types: List<AppInfo4.AppCategory>): Map<Int, AppInfo4> {
        if (!isCacheValid(types)) {

            // App names are resolved only for apps that survive the category filter.
            val apps = applicationInfoDataSource.getInstalledApps()
            cachedApps = apps.map { info ->
                AppEntry(
                    type = classify(info),
                    app = info
                )
            }
                .filter { types.contains(it.getType()) }
                .map {
                    AppInfo2(
                        applicationInfoDataSource.getAppName(it.getApp()),
                        it.getApp().packageName,
                        it.getApp().uid,
                        it.getType())
                }.associateBy { it.uid }

            // Types and time are recorded only after the map is built, so an exception while
            // loading leaves the previous cache and its timestamp in place.
            lastTypes = types
            cacheDate = WeplanDateUtils.now()
        }

        return cachedApps
    }

    override val syncPolicy: StorageLimits
        get() = StorageLimits.DefaultLimits.instance

    override val isSyncEnabled: Boolean get() {
        // True once a month has passed since lastUpdate.
        return lastUpdate.plusMonths(1).isBeforeNow()
    }


    override val date: WeplanDate get() {
        // A missing preference gives 0, the epoch.
        return WeplanDate(preferencesManager.getLongPreference("market_share_send_timestamp", 0))
    }

    private class AppEntry(private val type: AppInfo4.AppCategory, private val app: ApplicationInfo) {
        fun getApp() = app
        fun getType() = type
    }

    /**
     * The checks overlap, so their order decides the category. A system app with uid 10050 is
     * PREINSTALLED, with uid 1000 SYSTEM_SHELL, and with uid 5000 SYSTEM_RESERVED. Any app without
     * FLAG_SYSTEM is USER whatever its uid.
     */
    private fun classify(info: ApplicationInfo): AppInfo4.AppCategory {
        return when {
            isPreinstalled(info) -> AppInfo4.AppCategory.PREINSTALLED
            isUserApp(info) -> AppInfo4.AppCategory.USER
            isSystemShell(info) -> AppInfo4.AppCategory.SYSTEM_SHELL
            else -> AppInfo4.AppCategory.SYSTEM_RESERVED
        }
    }

    private fun isUserApp(info: ApplicationInfo): Boolean {
        return !isSystemApp(info)
    }

    private fun isPreinstalled(info: ApplicationInfo): Boolean {
        return isSystemApp(info) && info.uid > 9999
    }

    private fun isSystemShell(info: ApplicationInfo): Boolean {
        return info.uid <= 2000
    }

    private fun isSystemApp(info: ApplicationInfo): Boolean {
        return info.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    /**
     * Compares by size and membership, ignoring order: [USER, PREINSTALLED] matches [PREINSTALLED,
     * USER].
     */
    private fun <T> sameElements(list1: List<T>, list2: List<T>): Boolean {
        return list1.size == list2.size && list1.containsAll(list2)
    }

    /**
     * Valid only while fewer than cacheMinutes have passed since the last load and the same
     * categories are requested. With 5 minutes, a load at 10:00 serves calls until 10:05.
     */
    private fun isCacheValid(types: List<AppInfo4.AppCategory>): Boolean {
        return cacheDate.plusMinutes(cacheMinutes).isAfterNow()
            && sameElements(types, lastTypes)
    }

}
