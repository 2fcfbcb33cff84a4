/*
 * Distributes a fetched SDK configuration to the repositories that own each part of it. Each
 * private save extension hands one settings object to its repository, some only when a target
 * reports ready or active, and SdkSettings2.save fans out to nine of them. The async save runs
 * auth, account, config and both KPI groups in that order on a background task, then invokes the
 * callback through uiThread. The blocking overload waits on a latch for that callback.
 */
@file:JvmName("SettingsSaver")

package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import java.util.concurrent.CountDownLatch

private fun SyncAlarmConfig.save(context: Context) {
    context.getRepository().getSyncAlarmRepository().setSettings(this)
}

private fun CellHintsConfig.save(context: Context) {
    val mobilityMonitor = context.getRepository().getMobilityMonitor()
    // When the monitor is not ready these settings are dropped, not queued for later.
    if (mobilityMonitor.isReady()) {
        mobilityMonitor.setSettings(this)
    }
}

private fun TriggerAvailability.save(context: Context) {
    context.getRepository().getTriggerRepository().addEventListener(this)
}

private fun ActivityConfig.save(context: Context) {
    val mobilityMonitor = context.getRepository().getMobilityMonitor()
    // The mobility monitor's readiness gates the activity repository, even though the settings are
    // stored elsewhere.
    if (mobilityMonitor.isReady()) {
        context.getRepository().getActivityRepository().setSettings(this)
    }
}

private fun SdkAuth.save(context: Context) {
    context.getRepository().getSdkAuthRepository().setCredentialSet(this)
}

private fun LocationSettingsProvider.save(context: Context) {
    val locationRepository = EventRepositoryProvider.getEventDetectorProvider(context).getRemoteDetector()
    locationRepository.useCoverageSettings(getCoverageLocationSettings())
    locationRepository.useNoCoverageSettings(getNoCoverageLocationSettings())
}

private fun SettingsKpiProvider.save(context: Context) {
    val persistenceRepo = context.getRepository()

    // A null group is skipped, leaving that repository's earlier settings in place.
    getAppStatsKpiSettings()?.run {
        persistenceRepo.getAppStatsKpiSettings().setSettings(this)
    }

    getIndoorKpiSettings()?.run {
        persistenceRepo.getPhoneStats().setSettings(this)
    }

    getLocationGroupKpiSettings()?.run {
        persistenceRepo.getNetworkStats().setSettings(this)
    }

    getLocationCellKpiSettings()?.run {
        persistenceRepo.getFrameStats().setSettings(this)
    }

    getNetworkDevicesKpiSettings()?.run {
        persistenceRepo.getPolicy().setSettings(this)
    }

    getPingKpiSettings()?.run {
        persistenceRepo.getSpeedStats().setSettings(this)
    }

    getScanWifiKpiSettings()?.run {
        persistenceRepo.getCellStats().setSettings(this)
    }

    getProfileThroughputSettings()?.run {
        persistenceRepo.getCellEvents().addListener(this)
    }
}

private fun SdkAccountState.save(context: Context) {
    context.getRepository().getSdkAccountRepository().addListener(this)
}

private fun CanSyncMobileData.save(context: Context) {
    val firehoseRepository = context.getRepository().getFirehoseSettingsRepository()
    // When the repository is inactive, the mobile-data flag is not applied at all.
    if (firehoseRepository.isActive) {
        firehoseRepository.setEnabled(canSyncToFirehoseWithMobileData())
    }
}

private fun SampleTimeSettings.save(context: Context) {
    context.getSyncPolicyProvider().getFallbackSource().saveSettingsTimestamps(getRemoteSettingsDelay())
    context.getRepository().getCellIdentityStore().setTimestamp(getCellIdentitySampleTime())
    // Clears after setting the timestamp, so stored cell identities start over under the new
    // sample time.
    context.getRepository().getCellIdentityStore().clear()
}

private fun SdkSettings2.save(context: Context) {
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
    val sessionManager = context.getRepository().getScanSource()

    // Read before setState overwrites it, so the old remote database date is still available for
    // the comparison.
    val currentSession = sessionManager.getState()

    sessionManager.setState(this)

    // Remote database changed since the previously stored info
    if (remoteDatabaseDate.isAfter(currentSession.remoteDatabaseDate)) {
        sessionManager.clearSessions()
    }
}

private fun LocationSettingsRepository.ProfileProvider.save(context: Context) {
    context.getRepository().getLocationSettingsRepository().setProvider(this)
}

private fun KpiSettingsRegistry.save(context: Context) {
    context.getRepository().getSettingsRegistry().setSnapshot(this)
}

fun SdkConfiguration.save(context: Context) {
    // One count, released only by the callback, so the blocking save returns after all five groups
    // are saved.
    val latch = CountDownLatch(1)
    save(context) {
        latch.countDown()
    }
    // No timeout: the wait ends only when the callback runs.
    latch.await()
}

@JvmName("saveAllAsync")
fun SdkConfiguration.save(context: Context, callback: () -> Unit) {
    doAsync {
        // Groups are applied in this fixed order on one background task, so later groups see
        // earlier ones already stored.
        auth.save(context)
        sdkAccount.save(context)
        sdkConfig.save(context)
        sdkGlobalKpiSettings.save(context)
        sdkCustomKpiSettings.save(context)
        uiThread { callback.invoke() }
    }
}
