/*
 * Process-wide singleton linking the SDK account and measurements to the SdkStats module and its
 * throughput overlays. init must run first: it stores the account repository read by
 * getSubscription and gives SdkStats a block that connects it and maps the main subscription to
 * AccountData. After that, addData passes objects to a stats instance built with a fixed set of
 * converters, log wraps messages as SdkLog records, and throughput updates are copied into small
 * private value classes for the overlay controller. Overlay requests come back through one lazily
 * created listener that turns them into SDK actions.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.sdk.core.SdkSettings
import com.zalrobex.sdk.core.gateway.SdkAction
import com.zalrobex.sdk.stats.SdkStats
import com.zalrobex.sdk.stats.domain.log.SdkLog
import com.zalrobex.sdk.stats.domain.user.AccountData
import com.zalrobex.sdk.stats.overlay.ThroughputOverlayListener
import com.zalrobex.sdk.stats.view.overlay.AppThroughputOverlay
import com.zalrobex.sdk.stats.view.overlay.ThroughputOverlayController
import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable
import com.zalrobex.utils.async.doAsync

object SdkStatsManager : HostAppNotifier {

    /**
     * Null until init runs, so getSubscription returns null before then.
     */
    private var sdkInstance: SdkService? = null

    /**
     * Holds the twelve converters registered below and is built when the singleton is first
     * touched, which can be before init.
     */
    private val sdkStats = SdkStats.Builder()
        .register(GlobalDataUsageStatConverter())
        .register(AppDataUsageStatConverter())
        .register(AppThroughputStatConverter())
        .register(GlobalThroughputConverter())
        .register(CoverageTimeStatConverter())
        .register(CellStatConverter2())
        .register(PingStatConverter())
        .register(CallStatConverter())
        .register(NetworkCellStatConverter())
        .register(IndoorStatConverter())
        .register(NetworkDevicesStatConverter())
        .register(SimServiceStateStatConverter())
        .build()

    override fun getSubscription(): SdkSubscriptionStatus? {
        return sdkInstance?.getSdkAccount()
    }

    fun init(context: Context) {

        // Stored before SdkStats.init so getSubscription works whether or not the block below has
        // run yet.
        val currentSdk = context.getRepository().getSdkAccountRepository()
        sdkInstance = currentSdk

        // Initialize SDK
        SdkStats.init(context) {
            // Connecting comes before reading the account, and the block's last expression, the
            // main subscription as AccountData, is what SdkStats receives.
            currentSdk.connect()
            currentSdk.getSdkAccount().getMainSubscription().toAccountData()
        }
    }

    fun showAppOverlay(context: Context, packageName: String) {
        AppThroughputOverlay.create(context, packageName)
    }

    fun updateGlobalThroughput(throughput: NetworkTraffic) {

        // The interval length in milliseconds becomes the duration field.
        ThroughputOverlayController.updateGlobalThroughput(
            GlobalThroughput(
                bytesIn = throughput.bytesIn,
                bytesOut = throughput.bytesOut,
                duration = throughput.intervalInMillis
            )
        )
    }

    fun addData(data: Any) {
        sdkStats.add(data)
    }

    fun log(logMessage: String, throwable: Throwable?, accountData: AccountExtraDataReadable?) {

        sdkStats.log(object : SdkLog {
            override fun getSdkVersionName(): String  = "2.7.7-weplan-pro"

            override fun getMessage():String  = logMessage

            override fun getException(): Throwable?  = throwable

            // Falls back to AccountData.FakeExtraData when no account data was given.
            override fun getAccountExtraData(): AccountData  =
                accountData?.toAccountData() ?: AccountData.FakeExtraData
        })
    }

    override fun notifyHostApp(
        message: String,
        throwable: Throwable?,
        subscription: SdkSubscriptionStatus?
    ) {
        // Only calls that carry a throwable are reported, and the message text is not forwarded; a
        // null subscription sends a null main subscription.
        if (throwable != null) {
            CrashReporter.INSTANCE.sendException(
                throwable,
                subscription?.getMainSubscription()
            )
        }
    }

    fun updateAppThroughput(throughputMap: MutableMap<Int, AppThroughputMonitor.AppTraffic>) {
        ThroughputOverlayController.updateAppThroughput(
            throughputMap.values.map {
                AppThroughputData(
                    it.appPackage,
                    it.bytesIn,
                    it.bytesOut,
                    it.durationInMillis
                )
            }
        )
    }

    /**
     * Lazy, so every call to startOverlayListener adds this same instance instead of a new one.
     */
    private val overlayListenerLazy = lazy {
        object : ThroughputOverlayListener {
            override fun onAppThroughputOverlayRequested(appUid: Int) {
                // The app uid goes in the first argument with 0 in the second; the global request
                // below passes 0 for both.
                SdkSettings.INSTANCE.requestSdkAction(SdkAction.ShowOverlayAppThroughput, appUid, 0)
            }

            override fun onGlobalThroughputOverlayRequested() {
                SdkSettings.INSTANCE.requestSdkAction(SdkAction.ShowOverlayGlobalThroughput, 0, 0)
            }
        }
    }

    private fun createOverlayListener(): ThroughputOverlayListener {
        return overlayListenerLazy.value
    }

    fun startOverlayListener() {
        // Registration happens on a background thread, so it may not be in place when this method
        // returns.
        doAsync {
            SdkStats.overlay.addThroughputOverlayListener(createOverlayListener())
        }
    }

    fun showGlobalOverlay(context: Context) {
        ThroughputOverlayController.showGlobal(context)
    }

    private class GlobalThroughput(
        override val bytesIn: Long,
        override val bytesOut: Long,
        override val duration: Long
    ) : ThroughputOverlayController.Throughput

    private class AppThroughputData(
        override val appPackage: String,
        override val bytesIn: Long,
        override val bytesOut: Long,
        override val duration: Long
    ) : ThroughputOverlayController.AppThroughput

    /**
     * The getters read through to the receiver on every access instead of copying values once.
     */
    private fun AccountExtraDataReadable.toAccountData() = object : AccountData {
        override val weplanAccountId: Int
            get() = this@toAccountData.weplanAccountId
        override val relationLinePlanId: Int
            get() = this@toAccountData.relationLinePlanId
        override val relationWeplanDeviceId: Int
            get() = this@toAccountData.relationWeplanDeviceId
    }
}
