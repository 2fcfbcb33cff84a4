/*
 * Runs a ping test on request. A run is skipped while another is in progress or until the ban time
 * has passed since the last run that returned a result. Settings are kept in memory after the
 * first read, and writes go to the data source in the background.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

class PingManager(
    private val pingAcquisitionDataSource: MetricCreator<PingTest>,
    private val pingSettingsDataSource: ConfigHolder<WebProbeConfig>,
    pingDataSource: PingSource<SequencedDatedItem>
): SnapshotProvider {

    private var cachedSettings: WebProbeConfig? = null
    /**
     * Without a stored ping, this starts one ban period in the past, so isReady turns true at
     * once. This works because cachedSettings is declared above and already null when getSettings
     * runs.
     */
    private var lastPingDate: WeplanDate = pingDataSource.ping?.date ?: WeplanDateUtils.now().minusMinutes(getSettings().banTimeInMinutes)
    private var pinging: Boolean = false

    /**
     * Returns null when busy or banned. Only a non-null result moves lastPingDate, so a run that
     * yields nothing does not start a new ban.
     */
    override fun getSnapshot(pingSettings: WebProbeConfig): PingTest? {
        val randomUrl = pingSettings.randomUrl
        val count = pingSettings.count
        val timeout = pingSettings.intervalInSeconds

        val result = if (pinging) {
            Logger.Log.tag("Ping").info("Ping skipped due to ping already in progress")
            null
        } else {
            (if (isReady()) {
                pinging = true
                pingAcquisitionDataSource.createMetric(randomUrl, count, timeout)
            } else {
                Logger.Log.tag("Ping").info("Ping banned")
                null
            }).also {
                if (it != null) lastPingDate = WeplanDateUtils.now()
                pinging = false
            }
        }

        return if (pingSettings.saveRecords()) {
            result
        } else {
            result?.copy()
        }
    }

    /**
     * When the data source returns null, the default is returned but the cache stays null, so the
     * next call asks the source again.
     */
    @Synchronized
    override fun getSettings(): WebProbeConfig {
        if (cachedSettings == null) {
            cachedSettings = pingSettingsDataSource.get()
        }

        return cachedSettings ?: WebProbeConfig.DefaultWebProbeConfig.INSTANCE
    }

    /**
     * The in-memory value changes at once, so getSettings and isReady use it before the background
     * write finishes.
     */
    @Synchronized
    override fun setSettings(settings: WebProbeConfig) {
        cachedSettings = settings
        doAsync {
            pingSettingsDataSource.setConfig(settings)
        }
    }

    /**
     * For example, with a 30-minute ban, this becomes true just after lastPingDate plus 30
     * minutes.
     */
    override fun isReady(): Boolean {
        return lastPingDate.plusMinutes(getSettings().banTimeInMinutes).isBeforeNow()
    }

}
