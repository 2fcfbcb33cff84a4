@file:JvmName("EventDetectorProviderKt")

package com.zalrobex.weplansdk

import android.content.Context

/**
 * Each call goes through the shared LoggerHolder instance, which caches one provider built on the
 * application context.
 */
fun getEventDetectorProvider(context: Context): EventDetectorProvider = LoggerHolder.INSTANCE.getLogger(context)

@JvmName("getEventDetectorProviderOf")
fun Context.getEventDetectorProvider(): EventDetectorProvider = getEventDetectorProvider(this)

/*
 * Kotlin callers that read the provider's detectors in getter form (getXDetector()) reach the
 * interface's properties through these.
 */
fun EventDetectorProvider.getAlarmDetector() = alarmDetector
fun EventDetectorProvider.getDeviceDetector() = deviceDetector
fun EventDetectorProvider.getRemoteDetector() = remoteDetector
fun EventDetectorProvider.getAppDetector() = appDetector
fun EventDetectorProvider.getMobilityDetector() = mobilityDetector
fun EventDetectorProvider.getNetworkStateDetector() = networkStateDetector
fun EventDetectorProvider.getNetworkDetector() = networkDetector
fun EventDetectorProvider.getCoverageDetector() = coverageDetector
fun EventDetectorProvider.getLocationSettingsDetector() = locationSettingsDetector
fun EventDetectorProvider.getActivityDetector() = activityDetector
fun EventDetectorProvider.getSignalDetector() = signalDetector
fun EventDetectorProvider.getThroughputDetector() = throughputDetector
fun EventDetectorProvider.getWifiDetector() = wifiDetector
fun EventDetectorProvider.getCallStateEventDetector() = callStateEventDetector
