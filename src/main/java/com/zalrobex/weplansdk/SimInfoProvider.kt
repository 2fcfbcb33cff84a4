/*
 * Supplies the network-usage data source, choosing between a stats-backed source and an empty one.
 * get returns the cached source when there is one. Otherwise loadProvider checks the Android
 * version and the usage-stats permission; if both pass, it builds a NetworkStatsDataSource with a
 * subscriber-id label and caches it. If either check fails, get returns EmptyProvider. The label
 * reads the subscriber id of the default data subscription by reflection on TelephonyManager, with
 * a fallback when that fails.
 */
package com.zalrobex.weplansdk

import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.utils.date.WeplanInterval
import com.zalrobex.utils.logger.Logger

class SimInfoProvider(private val context: Context) : SnapshotProvider2 {

    private var cachedProvider: SdkSnapshot? = null

    // Only a usable provider is cached, so a later permission grant is picked up
    override fun get(): SdkSnapshot =
        cachedProvider ?: loadProvider()

    private fun loadProvider(): SdkSnapshot {
        return if (canUseUsageStats()) {
            NetworkStatsDataSource(context, SubscriberIdProvider(context)).also { cachedProvider = it }
        } else { EmptyProvider }
    }

    private fun hasRequiredVersion(): Boolean = AndroidVersion.supportsNetworkStats()

    private fun canUseUsageStats(): Boolean {
        return hasRequiredVersion() && hasUsageStatsGrant()
    }

    private fun hasUsageStatsGrant(): Boolean {
        return PermissionChecker.isPermissionGranted(context, SdkPermission.USAGE_STATS)
    }

    /**
     * Every query returns an empty list, whatever the interval.
     */
    private object EmptyProvider : SdkSnapshot {
        override fun getMobileSummary(interval: WeplanInterval): List<NetworkUsage> = emptyList()
        override fun getWifiSummary(interval: WeplanInterval): List<NetworkUsage> = emptyList()
        override fun getMobileDetails(interval: WeplanInterval): List<NetworkUsage> = emptyList()
        override fun getWifiDetails(interval: WeplanInterval): List<NetworkUsage> = emptyList()
    }

    private class SubscriberIdProvider(private val context: Context) : LabelProvider {

        /**
         * The service is looked up on first use and reused by both the reflective call and the
         * fallback.
         */
        private val telephonyManagerLazy: Lazy<TelephonyManager> = lazy {
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }

        override fun getLabel(): String? {
            // Returns null without touching the telephony service on versions that restrict the
            // subscriber id. It also returns null when the default data subscription cannot be
            // queried, because readSubscriberId maps a null id to null.
            return if (AndroidVersion.restrictsSubscriberId()) {
                null
            } else {
                val subscriptionId = if (AndroidVersion.supportsDefaultDataSubscription()) {
                    SubscriptionManager.getDefaultDataSubscriptionId()
                } else {
                    null
                }
                readSubscriberId(context, subscriptionId)
            }
        }

        private fun readSubscriberId(context: Context, subscriptionId: Int?): String? {
            return subscriptionId?.let { safeSubscriptionId ->
                if (!context.hasSafePhonePermission()) {
                    // Because let is inline, this return exits readSubscriberId itself, not only
                    // the let block.
                    return null
                }

                // A null result from the reflective call becomes an empty string, so that path
                // never hands null to the caller.
                return try {
                    val telephonyManagerClass =
                        Class.forName("android.telephony.TelephonyManager")
                    val getSimSerialNumber =
                        telephonyManagerClass.getMethod("getSubscriberId", Int::class.java)
                    val serial =
                        getSimSerialNumber.invoke(telephonyManagerLazy.value, safeSubscriptionId) as String?
                    serial ?: ""
                } catch (e: Exception) {
                    // Any failure in the lookup or the invocation is logged and then handled by
                    // getSafeSubscriberId, including a SecurityException wrapped in
                    // InvocationTargetException.
                    Logger.Log.error(e, "Error getting subscriberId")
                    telephonyManagerLazy.value.getSafeSubscriberId(context)
                }
            }
        }
    }
}
