package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync

/**
 * Caches the KPI settings in front of a settings holder and warms the cache on a background task
 * at construction; writes persist and cache under the object's lock.
 */
class KpiGlobalSettingsRepository(
    private val dataSource: SettingsHolder<KpiSettingsRegistry>
): SnapshotHolder {

    private var cachedSettings: KpiSettingsRegistry? = null

    init {
        doAsync {
            getSnapshot()
        }
    }

    @Synchronized
    override fun getSnapshot(): KpiSettingsRegistry? {
        // A null load is not cached, so the next call queries the holder again.
        return cachedSettings ?: dataSource.getSettings()?.apply {
            cachedSettings = this
        }
    }

    override fun setSnapshot(kpiGlobalSettings: KpiSettingsRegistry) {
        synchronized(this) {
            dataSource.setSettings(kpiGlobalSettings)
            cachedSettings = kpiGlobalSettings
        }

        listeners.forEach {
            it.invoke(kpiGlobalSettings)
        }
    }

    private val listeners = arrayListOf<(KpiSettingsRegistry) -> Unit>()
}
