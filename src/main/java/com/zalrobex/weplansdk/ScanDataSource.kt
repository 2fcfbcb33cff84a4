package com.zalrobex.weplansdk

import android.content.Context

/**
 * The bad-accuracy trigger: while started, a location whose accuracy is not better than the
 * location-group settings' maximum makes the location source read the location again.
 */
internal class ScanDataSource(private val context: Context) : Lifecycle {

    private val locationSource: EventSource<ProfiledLocation> by lazy {
        context.getEventDetectorProvider().locationSettingsDetector
    }

    private var listener: NamedConsumer<ProfiledLocation>? = null

    @Synchronized
    override fun start() {
        if (listener == null) {
            listener = locationSource.addListener({}) { location ->
                val maxAccuracy = context.getRepository().getNetworkStats().getSettings().getMaxAccuracy()
                if (location.snapshot.getAccuracy() >= maxAccuracy) {
                    locationSource.refresh()
                }
            }
        }
    }

    @Synchronized
    override fun stop() {
        listener?.let { locationSource.unregisterListener(it) }
        listener = null
    }
}
