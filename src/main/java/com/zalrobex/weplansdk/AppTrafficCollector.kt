package com.zalrobex.weplansdk

import android.net.TrafficStats
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AppInfo4.AppCategory
import com.zalrobex.weplansdk.AppInfo4.UserTetheringApp
import com.zalrobex.weplansdk.AppUsageSource.AppUsage
import com.zalrobex.weplansdk.IntervalStatsSource.IntervalType
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

/**
 * Builds per-uid traffic and usage records. With includeTethering, the tethering app joins the
 * list, usage stats fill in sessions and duration, and /proc counters back up TrafficStats.
 * Without it, tethering consumption comes from tetheringRepository instead.
 */
class AppTrafficCollector(
    private val appMarketShareRepository: CellGroupingProvider,
    private val usageStatsDataSourceProvider: ValueProvider,
    private val tetheringRepository: TetheringSnapshot,
    private val includeTethering: Boolean = true,
    private val appFlags: List<AppCategory> = AppCategory.getDefaultFlags()
) : AppUsageSource<AppTrafficCollector.AppTrafficRecord> {

    override fun getAppUsageByUid(): Map<Int, AppTrafficRecord> {

        val usageStats = usageStatsDataSourceProvider.get()

        val appList = appMarketShareRepository.groupCells(appFlags)
            .toMutableMap()
            .apply {
                if (includeTethering) {
                    this[UserTetheringApp.INSTANCE.uid] = UserTetheringApp.INSTANCE
                }
            }

        val totalBytesByUid: MutableMap<Int, AppTrafficRecord> = HashMap()

        // Usage stats cover today, from start of day to now. When includeTethering is false both
        // maps stay empty, so sessions and duration are 0.
        val startTime = WeplanDate().withTimeAtStartOfDay().millis
        val endTime = WeplanDateUtils.nowMillis()
        val launches = if (includeTethering) usageStats.getCounts(startTime, endTime) else mapOf()
        val gsd = if (includeTethering) {
            usageStats.getStatsByInterval(IntervalType.INTERVAL_DAILY, startTime, endTime)
        } else mapOf()

        appList.forEach { (uid, appInfo) ->
            val totalBytesReceived = TrafficStats.getUidRxBytes(uid)
            val totalBytesSent = TrafficStats.getUidTxBytes(uid)

            val totalTCPBytesReceived: Long = if (includeTethering) {
                if (totalBytesReceived <= 0L) getTcpRxBytes(uid) else totalBytesReceived
            } else totalBytesReceived

            val totalTCPBytesSent: Long = if (includeTethering) {
                if (totalBytesSent <= 0L) getTcpTxBytes(uid) else totalBytesSent
            } else totalBytesSent

            val sessions: Int
            val duration: Long
            if (includeTethering) {
                sessions = launches[appInfo.packageName] ?: 0
                duration = gsd[appInfo.packageName]?.duration ?: 0L
            } else {
                duration = 0L
                sessions = 0
            }

            val packageName: String
            val appId: String
            // Shell and reserved uids get fixed names rather than the ones in appInfo.
            when (appInfo.category) {
                AppCategory.SYSTEM_SHELL -> {
                    appId = "System Shell"
                    packageName = "system.shell"
                }
                AppCategory.SYSTEM_RESERVED -> {
                    appId = "System Reserved"
                    packageName = "system.reserved"
                }
                else -> {
                    appId = appInfo.appName
                    packageName = appInfo.packageName
                }
            }

            // Apps with no traffic and no usage are skipped. A non-positive counter is kept as-is
            // when the other side is positive, e.g. rx -1 with tx 500.
            if ((totalTCPBytesReceived <= 0L) && (totalTCPBytesSent <= 0L)
                && sessions <= 0 && duration <= 0L
            ) return@forEach

            val item = AppTrafficRecord(
                appId,
                packageName,
                uid,
                totalTCPBytesReceived,
                totalTCPBytesSent
            ).addSessionCount(sessions)
                .addDuration(duration)
            totalBytesByUid[uid] = item
        }

        if (!includeTethering) {
            // Tethering entries overwrite any record already stored under the same uid.
            tetheringRepository.getConsumptionList().forEach {
                totalBytesByUid[it.tetheringStatus.value] = AppTrafficRecord(
                    it.tetheringStatus.getLabelText(),
                    it.tetheringStatus.packageKey,
                    it.tetheringStatus.value,
                    it.bytesIn,
                    it.bytesOut
                )
            }
        }

        return totalBytesByUid
    }

    private fun getTcpRxBytes(uid: Int): Long {
        return getUidBytesFromFile(uid, "tcp_rcv")
    }

    private fun getTcpTxBytes(uid: Int): Long {
        return getUidBytesFromFile(uid, "tcp_snd")
    }

    /**
     * Builds the path to the uid traffic stats file for the given UID. Then reads the content of this file and interprets the content as a
     * long
     *
     * @return The content of uid_stat file for the given UID interpreted as a long. Or 0 if the file is missing, empty or can't be read
     */
    private fun getUidBytesFromFile(uid: Int, fName: String): Long {
        val uidFileDir = File("/proc/uid_stat/$uid")
        val uidActualFileReceived = File(uidFileDir, fName)
        var valueString = 0L
        try {
            if (uidActualFileReceived.exists()) {
                val inputStreamReader = FileReader(uidActualFileReceived)
                val bufferedReader = BufferedReader(inputStreamReader)
                bufferedReader.readLine()?.let {
                    valueString = it.toLong()
                }
                bufferedReader.close()

            }
        } catch (e: IOException) {
            Logger.error(e, "getUidBytesFromFile error")
        }
        return valueString
    }

    /**
     * Sessions and duration start at 0 and accumulate. The add methods return this so calls can be
     * chained.
     */
    class AppTrafficRecord(
        private val appNameValue: String,
        private val packageNameValue: String,
        private val uidValue: Int,
        private val bytesInValue: Long,
        private val bytesOutValue: Long
    ) : AppUsage {

        override fun getAppName(): String = appNameValue
        override fun getPackageName(): String = packageNameValue
        override fun getUid(): Int = uidValue
        override fun getBytesIn(): Long = bytesInValue
        override fun getBytesOut(): Long = bytesOutValue

        private var sessionCount: Int = 0
        private var totalDuration: Long = 0L

        override fun getTime(): Long = totalDuration

        val launchCount: Int
            get() = sessionCount

        fun addSessionCount(count: Int): AppTrafficRecord {
            this.sessionCount += count
            return this
        }

        fun addDuration(duration: Long): AppTrafficRecord {
            totalDuration += duration
            return this
        }
    }
}
