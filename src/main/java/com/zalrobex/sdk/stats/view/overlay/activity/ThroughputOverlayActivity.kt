/*
 * Lists installed apps for the throughput overlay screen and asks for the draw-over-apps
 * permission. On creation it checks that permission first, then sets the layout and starts a
 * background load of installed applications. That load classifies each app with getInstallType,
 * keeps user and preinstalled ones, builds AppModel rows from label, icon and uid, sorts them by
 * name, and hands them to AppThroughputOverlayAdapter on the UI thread while hiding the progress
 * bar. The lazy view fields must only be read after setContentView has run.
 */
package com.zalrobex.sdk.stats.view.overlay.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.sdk.stats.R
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

class ThroughputOverlayActivity : AppCompatActivity() {

    private val showGlobalThroughputButton: Button by lazy {
        findViewById<Button>(R.id.overlayGlobalAdd)
    }

    internal val loading: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.loading)
    }

    /**
     * Resolved lazily on first access, which must follow setContentView; that first access also
     * gives the list a vertical LinearLayoutManager.
     */
    internal val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.appsOverlayRecyclerView).apply {
            layoutManager = LinearLayoutManager(this.context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPermission()
        setContentView(R.layout.debug_throughput_overlay_activity)
        showGlobalThroughputButton.setOnClickListener { }
        initApps()
    }

    private fun checkPermission() {
        // The permission is only checked on API 23 and above; when drawing over other apps is not
        // allowed, the system settings screen for this package is opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!Settings.canDrawOverlays(this)) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName"))
                startActivityForResult(intent, 6543)
            }
        }
    }

    /**
     * The package query runs off the main thread, and the view updates are posted back through
     * uiThread because views may only be changed on the UI thread.
     */
    private fun initApps() = doAsync {
        val list = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            .filter { info ->
                val installType = getInstallType(info)
                installType == AppInstallType.USER || installType == AppInstallType.PREINSTALLED
            }.map {
                AppModel(packageManager.getApplicationLabel(it).toString(), packageManager.getApplicationIcon(it.packageName), it.uid)
            }.filter {
                it.icon != null
            }.sortedBy { it.name }

        uiThread {
            loading.visibility = View.GONE
            recyclerView.adapter = AppThroughputOverlayAdapter(list)
        }
    }

    /**
     * Branch order settles overlaps: a system-flagged app with uid 10050 is PREINSTALLED, a
     * non-system app is always USER, a system app with uid 1000 is SYSTEM_SHELL, and one with uid
     * 5000 is SYSTEM_RESERVED.
     */
    internal fun getInstallType(info: ApplicationInfo) : AppInstallType = when {
        isAppPreInstalledByManufacturer(info) -> AppInstallType.PREINSTALLED
        isAppInstalledByUser(info) -> AppInstallType.USER
        isShellApp(info) -> AppInstallType.SYSTEM_SHELL
        else -> AppInstallType.SYSTEM_RESERVED
    }

    private fun isShellApp(info: ApplicationInfo) = info.uid <= 2000

    private fun isAppInstalledByUser(applicationInfo: ApplicationInfo): Boolean {
        return applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0
    }

    private fun isSystemApp(applicationInfo: ApplicationInfo): Boolean {
        return !isAppInstalledByUser(applicationInfo)
    }

    private fun isAppPreInstalledByManufacturer(it: ApplicationInfo) = isSystemApp(it) && it.uid > 9999

    enum class AppInstallType {
        SYSTEM_RESERVED,
        PREINSTALLED,
        USER,
        SYSTEM_SHELL
    }
}
