/*
 * Starts the SDK as the app process launches, from a content provider's onCreate, which the
 * platform calls before the application's own onCreate. The real work runs on a background task so
 * onCreate can return true at once. That task first initializes the stats manager. Next, only if
 * the SDK is enabled and fine or coarse location is granted, it broadcasts an enable command
 * through SdkReceiver. Last, it starts the overlay listener. The provider holds no data, so its
 * query, insert, update and delete methods do not read or store anything.
 */
package com.zalrobex.sdk.core

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.zalrobex.sdk.core.broadcast.receiver.SdkReceiver
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.PermissionChecker
import com.zalrobex.weplansdk.SdkManager
import com.zalrobex.weplansdk.SdkStatsManager

class SdkProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        Logger.Log.info("Initializing SDK from ContentProvider")

        // Stats setup has its own try, so a failure there still lets the enable check and the
        // overlay listener run. An exception from sendEnable skips addOverlayListener, and the
        // final log line runs in every case.
        doAsync {
            try {
                context?.let { SdkStatsManager.init(it) }
            } catch (ex: Exception) {
                Logger.Log.error(ex, "Error initializing StatsController")
            }

            try {
                context?.let {
                    if (hasLocationPermission(it)) {
                        SdkReceiver.sendEnable(it)
                    } else {
                        Logger.Log.info("Not autoinitializing sdk because location permission is not granted by user")
                    }
                }

                // This sits outside the let block, so it runs even when location permission is
                // missing or context is null.
                addOverlayListener()
            } catch (ex: Exception) {
                Logger.Log.error(ex, "Error initializing extras")
            }
            Logger.Log.info("Initialized SDK from ContentProvider")
        }
        return true
    }

    private fun addOverlayListener() {
        try {
            SdkStatsManager.startOverlayListener()
        } catch (ex: Exception) {
            // Failures here go to the host app rather than the log, and they never reach the outer
            // catch in onCreate.
            SdkStatsManager.notifyHostApp("Error adding overlay listener", ex)
        }
    }

    /**
     * Short-circuits on the enabled flag: a disabled SDK returns false without checking
     * permissions, and an enabled SDK with only coarse location returns true.
     */
    private fun hasLocationPermission(context: Context): Boolean {
        return SdkManager.isEnabled(context) &&
                (PermissionChecker.isPermissionGranted(
                    context,
                    SdkPermission.ACCESS_FINE_LOCATION
                ) ||
                        PermissionChecker.isPermissionGranted(
                            context,
                            SdkPermission.ACCESS_COARSE_LOCATION
                        ))
    }

    /**
     * Returns the same fixed type string for every uri.
     */
    override fun getType(uri: Uri): String? = "sdk"

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return Uri.parse("")
    }

    /**
     * No rows exist, so query returns no cursor, and update and delete report -1 instead of a row
     * count.
     */
    override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<out String>?
    ): Int = -1


    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = -1

}
