package com.zalrobex.sdk.stats.view.overlay

import android.content.Context

/**
 * The floating window with one app's throughput, filled by ThroughputOverlayController.updateAppThroughput.
 */
object AppThroughputOverlay {

    fun create(context: Context, packageName: String) {
        ThroughputOverlayController.showApp(context, packageName)
    }
}
