/*
 * Merges a list of per-app traffic records into one AppData. Identity and date come from the first
 * record, while every byte counter, the launch count and the usage time are summed over all
 * records. All values are computed once by property initializers at construction, and the getters
 * only return the stored values. An empty list yields the current date, uid 0, empty strings and
 * zero totals.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment.model

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class AggregatedAppData(appDataList: List<AppData>, source: ResourcesDataSource?) : AppData {

    /**
     * Date, uid, name and package come only from the first record, and the rest of the list is not
     * checked against it.
     */
    private val appDate: WeplanDate = appDataList.firstOrNull()?.getDate()
        ?: WeplanDateUtils.now()

    private val appUid: Int = appDataList.firstOrNull()?.getUid() ?: 0

    private val name: String = appDataList.firstOrNull()?.getAppName() ?: ""

    private val appPackage: String = appDataList.firstOrNull()?.getPackageName() ?: ""

    /**
     * Each counter adds up the same field over all records. For example, 2G inbound bytes of 100
     * and 250 give 350.
     */
    private val mobile2gIn: Long = appDataList.sumByLong { it.get2gMobileBytesIn() }

    private val mobile2gOut: Long = appDataList.sumByLong { it.get2gMobileBytesOut() }

    private val mobile3gIn: Long = appDataList.sumByLong { it.get3gMobileBytesIn() }

    private val mobile3gOut: Long = appDataList.sumByLong { it.get3gMobileBytesOut() }

    private val mobile4gIn: Long = appDataList.sumByLong { it.get4gMobileBytesIn() }

    private val mobile4gOut: Long = appDataList.sumByLong { it.get4gMobileBytesOut() }

    private val roaming2gIn: Long = appDataList.sumByLong { it.get2gRoamingBytesIn() }

    private val roaming2gOut: Long = appDataList.sumByLong { it.get2gRoamingBytesOut() }

    private val roaming3gIn: Long = appDataList.sumByLong { it.get3gRoamingBytesIn() }

    private val roaming3gOut: Long = appDataList.sumByLong { it.get3gRoamingBytesOut() }

    private val roaming4gIn: Long = appDataList.sumByLong { it.get4gRoamingBytesIn() }

    private val roaming4gOut: Long = appDataList.sumByLong { it.get4gRoamingBytesOut() }

    private val wifiIn: Long = appDataList.sumByLong { it.getWifiBytesIn() }

    private val wifiOut: Long = appDataList.sumByLong { it.getWifiBytesOut() }

    /**
     * Launches are summed as an Int, unlike the Long byte and time totals.
     */
    private val appLaunches: Int = appDataList.map { it.getLaunches() }.sum()

    private val appTimeUsage: Long = appDataList.sumByLong { it.getTimeUsageInMillis() }

    /**
     * This depends on appPackage already being set, because property initializers run top to
     * bottom. A NameNotFoundException from the lookup leaves the icon null, and so does a null
     * source.
     */
    private val appIcon = try {
        source?.getAppIcon(appPackage)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    // Maps every element to a Long and adds the values up
    private fun <T> List<T>.sumByLong(selector: (T) -> Long): Long =
        map(selector).foldRight(0L) { value, total -> value + total }

    /**
     * The merged record always reports no usage stats, whatever the input records report.
     */
    override fun hasUsageStats(): Boolean = false

    override fun getAppName(): String = name

    override fun getDate(): WeplanDate = appDate

    override fun getUid(): Int = appUid

    override fun get2gMobileBytesIn(): Long = mobile2gIn

    override fun get2gMobileBytesOut(): Long = mobile2gOut

    override fun get3gMobileBytesIn(): Long = mobile3gIn

    override fun get3gMobileBytesOut(): Long = mobile3gOut

    override fun get4gMobileBytesIn(): Long = mobile4gIn

    override fun get4gMobileBytesOut(): Long = mobile4gOut

    override fun get2gRoamingBytesIn(): Long = roaming2gIn

    override fun get2gRoamingBytesOut(): Long = roaming2gOut

    override fun get3gRoamingBytesIn(): Long = roaming3gIn

    override fun get3gRoamingBytesOut(): Long = roaming3gOut

    override fun get4gRoamingBytesIn(): Long = roaming4gIn

    override fun get4gRoamingBytesOut(): Long = roaming4gOut

    override fun getWifiBytesIn(): Long = wifiIn

    override fun getWifiBytesOut(): Long = wifiOut

    override fun getPackageName(): String = appPackage

    override fun getLaunches(): Int = appLaunches

    override fun getTimeUsageInMillis(): Long = appTimeUsage

    /**
     * Only a request for Drawable gets the icon, and any other class gets null, so the unchecked
     * cast is applied only to the matching type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getIcon(clazz: Class<T>): T? = if (clazz == Drawable::class.java) appIcon as T? else null
}
