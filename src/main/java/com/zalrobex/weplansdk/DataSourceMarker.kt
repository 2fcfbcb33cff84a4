package com.zalrobex.weplansdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

/**
 * Emits the device-wide traffic of each sampling period while it has listeners. Its events are
 * too frequent to log, so BaseEventSource skips logging for this source.
 */
class DataSourceMarker(private val context: Context) : BaseEventSource<NetworkTraffic>() {

    private val trafficSource: DataTrafficSource = TrafficCounter()
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private var lastBytesIn = 0L
    private var lastBytesOut = 0L
    private var lastMillis = 0L

    private val sampler = object : Runnable {
        override fun run() {
            sample()
            handler.postDelayed(this, SAMPLE_PERIOD_MILLIS)
        }
    }

    private fun sample() {
        val bytesIn = trafficSource.getBytesIn()
        val bytesOut = trafficSource.getBytesOut()
        val now = WeplanDateUtils.nowMillis()
        val connection = context.getEventDetectorProvider().alarmDetector.getCurrentData() ?: ConnectionType2.UNKNOWN
        notifyNewEvent(Traffic(WeplanDate(now), now - lastMillis, connection, bytesIn - lastBytesIn, bytesOut - lastBytesOut))
        lastBytesIn = bytesIn
        lastBytesOut = bytesOut
        lastMillis = now
    }

    override fun startMonitoring() {
        lastBytesIn = trafficSource.getBytesIn()
        lastBytesOut = trafficSource.getBytesOut()
        lastMillis = WeplanDateUtils.nowMillis()
        handler.postDelayed(sampler, SAMPLE_PERIOD_MILLIS)
    }

    override fun stopMonitoring() {
        handler.removeCallbacks(sampler)
    }

    private class Traffic(
        private val date: WeplanDate,
        private val intervalInMillis: Long,
        private val connection: ConnectionType2,
        private val bytesIn: Long,
        private val bytesOut: Long
    ) : NetworkTraffic {
        override fun getDate(): WeplanDate = date
        override fun getIntervalInMillis(): Long = intervalInMillis
        override fun getConnection(): ConnectionType2 = connection
        override fun getBytesIn(): Long = bytesIn
        override fun getBytesOut(): Long = bytesOut
        override fun getDurationInMillis(): Long = intervalInMillis
        override fun toString(): String = "Traffic: ${bytesIn}B in, ${bytesOut}B out in ${intervalInMillis}ms over $connection"
    }

    private companion object {
        const val SAMPLE_PERIOD_MILLIS = 1000L
    }
}
