package com.zalrobex.sdk.stats.view.overlay

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import java.util.Locale

/**
 * Floating windows (SYSTEM_ALERT_WINDOW) over other apps: one with the device's global
 * throughput and one per app asked for through AppThroughputOverlay. Tapping a window closes it.
 */
object ThroughputOverlayController {

    interface Throughput {
        val bytesIn: Long
        val bytesOut: Long

        /**
         * Milliseconds the bytes were counted over.
         */
        val duration: Long
    }

    interface AppThroughput : Throughput {
        val appPackage: String
    }

    private const val WINDOW_OFFSET = 80

    private val mainHandler = Handler(Looper.getMainLooper())

    private var globalView: TextView? = null

    private val appViews = mutableMapOf<String, TextView>()

    fun showGlobal(context: Context) {
        mainHandler.post {
            if (globalView == null) {
                globalView = addWindow(context, "Global") { globalView = null }
            }
        }
    }

    fun updateGlobalThroughput(throughput: Throughput) {
        mainHandler.post {
            globalView?.text = throughput.toReadable("Global")
        }
    }

    /**
     * Entries for packages with no open window are ignored.
     */
    fun updateAppThroughput(throughputList: List<AppThroughput>) {
        mainHandler.post {
            throughputList.forEach { throughput ->
                appViews[throughput.appPackage]?.text = throughput.toReadable(throughput.appPackage)
            }
        }
    }

    internal fun showApp(context: Context, packageName: String) {
        mainHandler.post {
            if (!appViews.containsKey(packageName)) {
                addWindow(context, packageName) { appViews.remove(packageName) }
                    ?.let { appViews[packageName] = it }
            }
        }
    }

    /**
     * Null when the app may not draw over other apps.
     */
    private fun addWindow(context: Context, title: String, onClose: () -> Unit): TextView? {
        val appContext = context.applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(appContext)) {
            return null
        }
        val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = TextView(appContext).apply {
            text = title
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.argb(160, 0, 0, 0))
            setPadding(16, 8, 16, 8)
        }
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            // Each open window moves the next one down, so they don't cover each other.
            y = (appViews.size + if (globalView != null) 1 else 0) * WINDOW_OFFSET
        }
        view.setOnClickListener {
            windowManager.removeView(view)
            onClose()
        }
        windowManager.addView(view, params)
        return view
    }

    /**
     * Download and upload speed in Mb/s, e.g. "Global ↓ 8.00 ↑ 0.50 Mb/s".
     */
    private fun Throughput.toReadable(title: String): String {
        val millis = if (duration > 0) duration else 1
        fun Long.toMbps(): Double = (this * 8 * 1000.0 / millis) / 1024 / 1024
        return String.format(Locale.getDefault(), "%s \u2193 %.2f \u2191 %.2f Mb/s", title, bytesIn.toMbps(), bytesOut.toMbps())
    }
}
