package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import java.util.concurrent.CountDownLatch

private fun SyncAlarmConfig.save(context: Context) {
    SdkRepositoryProvider.getRepository(context).getSyncAlarmRepository().save(this)
}

private fun CellHintsConfig.save(context: Context) {
    val mobilityMonitor = SdkRepositoryProvider.getRepository(context).getMobilityMonitor()
    // The update is skipped, not queued, while the mobility monitor is not ready.
    if (mobilityMonitor.isReady()) {
        mobilityMonitor.update(this)
    }
}

private fun TriggerAvailability.save(context: Context) {
    SdkRepositoryProvider.getRepository(context).getTriggerRepository().save(this)
}

private fun ActivityConfig.save(context: Context) {
    val mobilityMonitor = SdkRepositoryProvider.getRepository(context).getMobilityMonitor()
    // Also gated on mobility monitor readiness, though the value goes to the activity repository.
    if (mobilityMonitor.isReady()) {
        SdkRepositoryProvider.getRepository(context).getActivityRepository().save(this)
    }
}

private fun DeviceEvent.save(context: Context) {
    SdkRepositoryProvider.getRepository(context).getDeviceEventRepository().save(this)
}

private fun LocationSettingsProvider.save(context: Context) {
    val locationRepository = EventRepositoryProvider.getEventDetectorProvider(context).getRemoteDetector()
    locationRepository.useCoverageSettings(getCoverageLocationSettings())
    locationRepository.useNoCoverageSettings(getNoCoverageLocationSettings())
}

private fun SettingsKpiProvider.save(context: Context) {
    val persistenceRepo = SdkRepositoryProvider.getRepository(context)

    // Each null setting is skipped, leaving any value already stored for it unchanged.
    getAppStatsKpiSettings()?.run {
        persistenceRepo.getAppStatsKpiSettings().save(this)
    }

    getIndoorKpiSettings()?.run {
        persistenceRepo.getPhoneStats().save(this)
    }

    getLocationGroupKpiSettings()?.run {
        persistenceRepo.getNetworkStats().save(this)
    }

    getLocationCellKpiSettings()?.run {
        persistenceRepo.getFrameStats().save(this)
    }

    getNetworkDevicesKpiSettings()?.run {
        persistenceRepo.getPolicy().save(this)
    }

    getPingKpiSettings()?.run {
        persistenceRepo.getSpeedStats().save(this)
    }

    getScanWifiKpiSettings()?.run {
        persistenceRepo.getCellStats().save(this)
    }

    getProfileThroughputSettings()?.run {
        persistenceRepo.getCellEvents().save(this)
    }
}

private fun SdkAccountState.save(context: Context) {
    SdkRepositoryProvider.getRepository(context).getAccountRepository().save(this)
}

private fun CanSyncMobileData.save(context: Context) {
    val firehoseRepository = SdkRepositoryProvider.getRepository(context).getFirehoseSettingsRepository()
    // Nothing is written while the firehose repository is inactive.
    if (firehoseRepository.isActive) {
        firehoseRepository.setEnabled(canSyncToFirehoseWithMobileData())
    }
}

private fun SampleTimeSettings.save(context: Context) {
    RemoteSettingsProvider.getRepository(context).getConfigRepository().setDelay(getRemoteSettingsDelay())
    SdkRepositoryProvider.getRepository(context).getSampleTimeRepository().setSampleTime(getCellIdentitySampleTime())
    // Cleared only after the new sample time has been set.
    SdkRepositoryProvider.getRepository(context).getSampleTimeRepository().clear()
}

private fun SdkSettings.save(context: Context) {
    getRemoteSettings().save(context)
    getProfileCoverageLocation().save(context)
    getProfileMobilityLocationSettings().save(context)
    getTrigger().save(context)
    getWifiProviderSettings().save(context)
    getFirehoseSettings().save(context)
    getSensorListWindowSettings().save(context)
    getMobilityIntervalSettings().save(context)
    getAlarmSettings().save(context)
}

private fun IpProviderInfo.save(context: Context) {
    val sessionManager = SdkRepositoryProvider.getRepository(context).getSessionManager()

    // Read before setSession overwrites it, so the old remote database date is still available for
    // the comparison.
    val currentSession = sessionManager.getSession()

    sessionManager.setSession(this)

    // Remote database changed since the previously stored info
    if (remoteDatabaseDate.isAfter(currentSession.remoteDatabaseDate)) {
        sessionManager.clearSessions()
    }
}

private fun LocationSettingsRepository.ProfileProvider.save(context: Context) {
    SdkRepositoryProvider.getRepository(context).getProfileRepository().save(this)
}

private fun KpiSettingsRegistry.save(context: Context) {
    SdkRepositoryProvider.getRepository(context).getSettingsRegistry().save(this)
}

fun SdkConfiguration.save(context: Context) {
    // Blocks until the async save has finished. It must not be called on the UI thread: countDown
    // runs through uiThread, so waiting there would never return.
    val latch = CountDownLatch(1)
    save(context) {
        latch.countDown()
    }
    latch.await()
}

fun SdkConfiguration.save(context: Context, callback: () -> Unit) {
    // Saves run in the background in this order. The callback runs on the UI thread only after all
    // of them.
    doAsync {
        auth.save(context)
        sdkAccount.save(context)
        sdkConfig.save(context)
        sdkGlobalKpiSettings.save(context)
        sdkCustomKpiSettings.save(context)
        uiThread { callback.invoke() }
    }
}
