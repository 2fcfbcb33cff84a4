/*
 * Shows a status screen that is refreshed once per second from SdkStatus events delivered by the
 * wifiDetector event source. While the activity is resumed, a listener is registered on that
 * source and a single-thread scheduler calls eventSource.refresh() every second; onPause undoes
 * both. Each SdkStatus received goes to updateViews, which computes used amounts and percentages
 * on a background thread and then writes all text views, progress bars and the core list on the UI
 * thread. Views are bound lazily, so none may be touched before setContentView in onCreate.
 */
package com.zalrobex.sdk.core.view.dashboard.device

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.sdk.core.R
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.EventSource
import com.zalrobex.weplansdk.GridSpacingItemDecoration
import com.zalrobex.weplansdk.NamedConsumer
import com.zalrobex.weplansdk.SdkStatus
import com.zalrobex.weplansdk.StatusResult
import com.zalrobex.weplansdk.getEventDetectorProvider

import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DeviceStatusActivity : AppCompatActivity() {

    /**
     * Non-null only between startRefreshTimer and stopRefreshTimer; null signals that a new
     * scheduler must be created.
     */
    private var refreshExecutor: ScheduledExecutorService? = null

    private val overallCpuText: TextView
            by lazy { findViewById(R.id.deviceOverallCpu) }

    private val overallCpuProgress: ProgressBar
            by lazy { findViewById(R.id.deviceOverallCpuProgress) }

    private val cpuTempText: TextView
            by lazy { findViewById(R.id.deviceCpuTemp) }

    private val infoCollector: CpuCoreAdapter
            by lazy { CpuCoreAdapter() }

    /**
     * Reading this property the first time attaches infoCollector as the adapter and adds the
     * spacing decoration; onCreate reads it once only for that effect.
     */
    private val recyclerView: RecyclerView
            by lazy {
                val recyclerView = findViewById<RecyclerView>(R.id.coreInfoListRecyclerView)
                recyclerView.adapter = infoCollector
                recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 24))
                recyclerView
            }

    // Memory
    private val memoryUsedText: TextView
            by lazy { findViewById(R.id.deviceMemoryUsed) }

    private val memoryTotalText: TextView
            by lazy { findViewById(R.id.deviceMemoryTotal) }

    private val memoryUsageText: TextView
            by lazy { findViewById(R.id.deviceMemoryUsage) }

    private val memoryUsedProgress: ProgressBar
            by lazy { findViewById(R.id.deviceMemoryUsedProgress) }

    // Storage
    private val storageUsedText: TextView
            by lazy { findViewById(R.id.deviceStorageUsed) }

    private val storageTotalText: TextView
            by lazy { findViewById(R.id.deviceStorageTotal) }

    private val storageUsageText: TextView
            by lazy { findViewById(R.id.deviceStorageUsage) }

    private val storageUsedProgress: ProgressBar
            by lazy { findViewById(R.id.deviceStorageUsedProgress) }

    // Battery
    private val batteryPercentageText: TextView
            by lazy { findViewById(R.id.deviceBatteryPercentage) }

    private val batteryTempText: TextView
            by lazy { findViewById(R.id.deviceBatteryTemp) }

    private val batteryPluggedText: TextView
            by lazy { findViewById(R.id.deviceBatteryPlugged) }

    private val batteryStatusText: TextView
            by lazy { findViewById(R.id.deviceBatteryStatus) }

    private val batteryHealthText: TextView
            by lazy { findViewById(R.id.deviceBatteryHealth) }

    /**
     * Runs on refreshExecutor's thread, not the UI thread, so it must not touch views; it only
     * calls eventSource.refresh(). The executor treats this TimerTask as a plain Runnable.
     */
    private val refreshTask =
        object : TimerTask() {
            override fun run() {
                Logger.Log.info("Refreshing DeviceInfo")
                eventSource.refresh()
            }
        }

    private val eventSource: EventSource<SdkStatus> by lazy {
        getEventDetectorProvider().wifiDetector
    }

    /**
     * StatusResult callbacks are ignored, and only SdkStatus events update the screen. The lazy
     * delegate ensures the same instance is passed to register and unregister.
     */
    private val eventListener: NamedConsumer<SdkStatus> by lazy {
        object: NamedConsumer<SdkStatus> {

            override fun accept(statusResult: StatusResult) { }
            override fun accept(event: SdkStatus) {
                updateViews(event)
            }
        }
    }

    private fun Double.toOneDecimal(): String {
        return "%.1f".format(this)
    }

    /**
     * Integer division by 1024 three times truncates the result: 3_758_096_384 gives 3Gb, not
     * 3.5Gb, and any value under 1_073_741_824 gives 0Gb.
     */
    private fun Long.toGb(): String {
        return ((this / 1024) / 1024 / 1024).toString() + "Gb"
    }

    /**
     * Truncates in the same way as toGb, so 1_572_864 gives 1Mb.
     */
    private fun Long.toMb(): String {
        return ((this / 1024) / 1024).toString() + "Mb"
    }

    /**
     * API 24 and newer take the explicit compact mode flag; older versions only have the
     * one-argument form.
     */
    private fun formatHtml(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
    }

    private fun updateViews(status: SdkStatus) {

        // The arithmetic runs off the UI thread, and every view write is deferred to the uiThread
        // block.
        doAsync {
            val cpuTotal = status.networkState.meanValue.toInt()

            val memorySizeUsed = status.screenState.getTotal() - status.screenState.getAvailable()
            // Computed in Double so a zero total does not throw: 0 used over 0 total gives NaN,
            // which toInt turns into 0. For example, total 4000 with available 1000 gives 3000
            // used and 75 percent, truncated.
            val memoryPercentageUsed = (memorySizeUsed.toDouble() / status.screenState.getTotal() * 100).toInt()
            val memorySizeUsedFormatted = memorySizeUsed.toMb()
            val memorySizeTotalFormatted = status.screenState.getTotal().toMb()

            val storageSizeUsed = status.batteryState.total - status.batteryState.available
            val storagePercentageUsed = (storageSizeUsed.toDouble() / status.batteryState.total * 100).toInt()
            val storageSizeUsedFormatted = storageSizeUsed.toGb()
            val storageSizeTotalFormatted = status.batteryState.total.toGb()

            uiThread {
                overallCpuText.text = cpuTotal.toString() + "%"
                overallCpuProgress.progress = cpuTotal

                // A value of 0 or below hides the text with INVISIBLE, which keeps its layout
                // space; a positive value such as 45500.0 is divided by 1000 and shown as 45.5º.
                val tempC = status.networkState.meanOfCells
                if (tempC > 0) {
                    cpuTempText.text = (tempC / 1000).toOneDecimal() + "º"
                    cpuTempText.visibility = View.VISIBLE
                } else {
                    cpuTempText.visibility = View.INVISIBLE
                }

                infoCollector.updateCores(status.networkState.cells)

                // Memory
                memoryUsedText.text = memorySizeUsedFormatted
                memoryTotalText.text = memorySizeTotalFormatted
                memoryUsageText.text = memoryPercentageUsed.toString() + "%"
                memoryUsedProgress.progress = memoryPercentageUsed

                // Storage
                storageUsedText.text = storageSizeUsedFormatted
                storageTotalText.text = storageSizeTotalFormatted
                storageUsageText.text = storagePercentageUsed.toString() + "%"
                storageUsedProgress.progress = storagePercentageUsed
                // Battery
                batteryPercentageText.text = (status.mode.capacity * 100).toString() + "%"
                batteryTempText.text = status.mode.temperatureCelsius.toString() + "º"
                batteryPluggedText.text = formatHtml(
                    resources.getString(
                        R.string.formatted_default,
                        "Plugged",
                        status.mode.plugType.label.toString()
                    )
                )
                batteryStatusText.text = formatHtml(
                    resources.getString(
                        R.string.formatted_default,
                        "Status",
                        status.mode.status.label.toString()
                    )
                )
                batteryHealthText.text = formatHtml(
                    resources.getString(
                        R.string.formatted_default,
                        "Health",
                        status.mode.health.label.toString()
                    )
                )
            }
        }

    }

    /**
     * The null check keeps repeated calls from adding a second scheduler; the task runs at once
     * and then every second at a fixed rate.
     */
    private fun startRefreshTimer() {
        if (refreshExecutor == null) {
            refreshExecutor = Executors.newSingleThreadScheduledExecutor()
            refreshExecutor?.scheduleAtFixedRate(refreshTask, 0, 1, TimeUnit.SECONDS)
        }
    }

    /**
     * A shut-down executor cannot be reused, so the field is cleared and the next start builds a
     * new one. When nothing is running, this call does nothing.
     */
    private fun stopRefreshTimer() {
        refreshExecutor?.shutdown()
        refreshExecutor = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_status_activity)
        recyclerView
    }

    override fun onPause() {
        super.onPause()
        eventSource.unregisterListener(eventListener)
        stopRefreshTimer()
    }

    override fun onResume() {
        super.onResume()
        // Registering here and removing in onPause keep the listener and the refresh timer active
        // only while the activity is resumed.
        eventSource.registerListener(eventListener)
        startRefreshTimer()
    }
}
