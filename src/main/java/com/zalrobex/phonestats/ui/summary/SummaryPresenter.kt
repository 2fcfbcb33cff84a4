/*
 * Presenter for the summary screen that builds one TileSummary per stored tile and hands tiles,
 * the app mode, limits and notifications to SummaryView. Each TileSummary gets its Limit when it
 * is built, plus a lambda that computes its Summary from the repositories only when the lambda is
 * invoked. Repository work runs inside doAsync, and results reach the view inside uiThread, which
 * is also the only place tileSummaryList is changed. start covers the app mode and notifications;
 * initSummaryTiles and initLimits are separate entry points.
 */
package com.zalrobex.phonestats.ui.summary

import com.zalrobex.phonestats.commons.getLatestInterval
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.data.DataRepository
import com.zalrobex.phonestats.domain.data.FreeDataRepository
import com.zalrobex.phonestats.domain.data.LiveDataRepository
import com.zalrobex.phonestats.domain.data.SummaryProvider
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.call.PhoneContact
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.filter.Summary
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.internet.FreeApp
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.data.tile.Tile
import com.zalrobex.phonestats.domain.data.tile.TileRepository
import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.phonestats.domain.limit.LimitRepository
import com.zalrobex.phonestats.domain.mode.AppModeRepository
import com.zalrobex.phonestats.domain.period.PeriodRepository
import com.zalrobex.phonestats.domain.period.prepaid.PrepaidRepository
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.zalrobex.phonestats.ui.summary.notifications.SummaryNotificationData
import com.zalrobex.phonestats.ui.summary.tile.TileSummary
import com.zalrobex.sdk.core.SdkSettings
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.min

class SummaryPresenter(private val summaryView: SummaryView,
                       private val range: WeplanInterval,
                       private val appModeRepository: AppModeRepository,
                       private val limitRepository: LimitRepository,
                       private val getPeriodRepository: () -> PeriodRepository<*>,
                       private val prepaidRepository: PrepaidRepository,
                       private val tileRepository: TileRepository,
                       private val appDataRepository: DataRepository<out AppData>,
                       private val liveAppDataRepository: LiveDataRepository<AppData>,
                       private val callRepository: DataRepository<out CallData>,
                       private val smsRepository: DataRepository<out SmsData>,
                       private val freeAppRepository: FreeDataRepository<FreeApp>,
                       private val phoneContactsRepository: FreeDataRepository<PhoneContact>,
                       private val smsContactsRepository: FreeDataRepository<PhoneContact>,
                       private val resourcesDataSource: ResourcesDataSource) {

    companion object {
        /**
         * Three LIMIT notifications can be produced at most, so with a cap of three
         * initNotifications never drops any today.
         */
        const val MAXIMUM_VISIBLE_NOTIFICATIONS = 3
        /**
         * Exposed through getTileLimit; addTile itself does not check it.
         */
        const val TILE_LIMIT = 6
    }

    /**
     * Replaced wholesale on each rebuild, and the same instance is passed to loadTiles.
     */
    private var tileSummaryList: MutableList<TileSummary> = mutableListOf()

    fun getTileLimit() = TILE_LIMIT

    /**
     * Adapts a bare DataFilter into a Tile for the repository; created and updated dates are both
     * the construction time, so every NewTile reports equal dates.
     */
    class NewTile(private val dataFilter: DataFilter<*>): Tile {

        private val date: WeplanDate = WeplanDateUtils.now() 

        override val extraParam: String
            get() = this.dataFilter.extraParam

        override val filterType: DataFilterType
            get() = this.dataFilter.type

        override fun getUpdatedAtDate(): WeplanDate = date

        override fun getCreatedAtDate(): WeplanDate = date

    }

    /**
     * The period repository is resolved each time the lambda runs, and the lambda summarises only
     * the latest Time interval inside range.
     */
    private fun getTimeTileSummary(filter: DataFilter<in AppData>): TileSummary {
        val limit = limitRepository.getLiveLimit(filter.type)

        return TileSummary(limit, {
            val latestInterval = getPeriodRepository().getPeriods(DataType.Time, range).getLatestInterval()

            val data = appDataRepository.getDataFromInterval(latestInterval, filter)
            Summary.Time(latestInterval, data)
        }, tileRepository, filter, resourcesDataSource)
    }

    /**
     * Summary.get receives a provider that combines app data, free apps, the period repository and
     * this filter.
     */
    private fun getAppTileSummary(filter: DataFilter<in AppData>): TileSummary {
        val limit = limitRepository.getLiveLimit(filter.type)

        return TileSummary(limit, {
            Summary.get(SummaryProvider.DataSummaryProvider(getPeriodRepository(), appDataRepository, freeAppRepository, filter))
        }, tileRepository, filter, resourcesDataSource)
    }

    private fun getCallTileSummary(filter: DataFilter<in CallData>): TileSummary {
        val limit = limitRepository.getLiveLimit(filter.type)

        return TileSummary(limit, {
            val summaryProvider = SummaryProvider
                    .CallSummaryProvider(getPeriodRepository(), callRepository, phoneContactsRepository, filter)

            Summary.get(summaryProvider)
        }, tileRepository, filter, resourcesDataSource)
    }

    private fun getSmsTileSummary(filter: DataFilter<in SmsData>): TileSummary {
        val limit = limitRepository.getLiveLimit(filter.type)

        return TileSummary(limit, {
            val summaryProvider = SummaryProvider
                    .SmsSummaryProvider(getPeriodRepository(), smsRepository, smsContactsRepository, filter)

            Summary.get(summaryProvider)
        }, tileRepository, filter, resourcesDataSource)
    }

    /**
     * Callers run this inside uiThread, so the list is only changed on the UI thread.
     */
    private fun replaceSummaryTiles(tiles: List<TileSummary>) {
        tileSummaryList.clear()
        tileSummaryList.addAll(tiles)
    }

    /**
     * mapNotNull drops tiles whose clazz is not CallData, SmsData or AppData. For AppData,
     * UsageTime filters get the interval-based time summary and all other types get the general
     * data summary.
     */
    private fun buildSummaryTiles(): List<TileSummary> =
        tileRepository.getTileList()
                .mapNotNull { tile ->
                    when (tile.clazz) {
                        CallData::class.java -> getCallTileSummary(tile.getFilter(CallData::class.java))
                        SmsData::class.java -> getSmsTileSummary(tile.getFilter(SmsData::class.java))
                        AppData::class.java -> {
                            val filterType = tile.filterType
                            val filter = tile.getFilter(AppData::class.java)

                            when (filterType) {
                                DataFilterType.UsageTime -> getTimeTileSummary(filter)
                                else -> getAppTileSummary(filter)
                            }
                        }
                        else -> null
                    }
                }
                .filter {
                    // Tiles whose filter type belongs to DataType.Sms are discarded after being
                    // built, so SMS tiles never reach the view.
                    return@filter it.filter.type.dataType != DataType.Sms
                }

    fun initSummaryTiles() {
        // Blocks the calling thread until the refresh callback counts down or three seconds pass.
        // The result of await is ignored, so a timeout still goes on to build tiles.
        val latch = CountDownLatch(1)
        SdkSettings.INSTANCE.requestAppConsumptionRefresh {
            latch.countDown()
        }
        latch.await(3, TimeUnit.SECONDS)

        doAsync {
            val tiles = buildSummaryTiles()

            // The view receives the presenter's own list, not the local copy.
            uiThread {
                replaceSummaryTiles(tiles)
                summaryView.loadTiles(tileSummaryList)
            }
        }
    }

    /**
     * Returns whatever doAsync returns; the view is not notified from here.
     */
    fun refresh(dataType: DataType) = doAsync {
        limitRepository.refresh(dataType)
    }

    private fun initAppMode() = doAsync {
        // The lookup runs off the UI thread, and only the result is handed to the view.
        val liveAppMode = appModeRepository.getLiveCurrentAppMode()

        uiThread {
            summaryView.loadAppMode(liveAppMode)
        }
    }

    /**
     * The whole list is rebuilt after the insert, and only its last element is sent to the view.
     * That element is the new tile only when the repository lists it last.
     */
    fun addTile(dataFilter: DataFilter<*>, limit: Limit) {
        doAsync {
            tileRepository.add(NewTile(dataFilter))
            val tiles = buildSummaryTiles()

            uiThread {
                replaceSummaryTiles(tiles)
                if (tileSummaryList.isNotEmpty()){
                    summaryView.addTile(tileSummaryList.last())
                }
            }
        }
    }

    /**
     * Only the stored tile is removed; tileSummaryList and the view are left as they are.
     */
    fun removeTile(tileSummary: TileSummary) {
        doAsync {
            tileRepository.remove(tileSummary.filter)
        }
    }

    fun reorderTiles(tileSummaryList: List<TileSummary>) {
        doAsync {
            // Each filter is rewrapped in a NewTile, so the saved tiles carry the current time as
            // both dates.
            tileRepository.updateTileOrder(tileSummaryList.map { NewTile(it.filter) })
        }
    }

    fun initLimits() {
        doAsync {
            // Only postpaid mode loads live limits, always in the order call, SMS, mobile data.
            val liveLimitList = if (appModeRepository.getCurrentAppMode().isPostpaid()) {
                listOf(limitRepository.getLiveLimit(DataFilterType.OngoingCall),
                        limitRepository.getLiveLimit(DataFilterType.OutgoingSms),
                        limitRepository.getLiveLimit(DataFilterType.MobileData))
            } else {
                emptyList()
            }

            uiThread {
                // In other modes the list is empty and loadLimits is not called.
                if (liveLimitList.isNotEmpty()) {
                    summaryView.loadLimits(liveLimitList)
                }
            }
        }
    }

    private fun initNotifications(){
        doAsync{
            // Postpaid mode checks mobile data, SMS and calls in that order and queues one LIMIT
            // notification, with argument 1, for each auto-created limit.
            val notifications = if(appModeRepository.getCurrentAppMode().isPostpaid()){
                val notificationDataList: MutableList<SummaryNotificationData> = mutableListOf()
                if(isAutoCreated(DataFilterType.MobileData)){
                    notificationDataList.add(SummaryNotificationData.LIMIT(DataFilterType.MobileData, 1))
                }
                if(isAutoCreated(DataFilterType.OutgoingSms)){
                    notificationDataList.add(SummaryNotificationData.LIMIT(DataFilterType.OutgoingSms, 1))
                }
                if(isAutoCreated(DataFilterType.OngoingCall)){
                    notificationDataList.add(SummaryNotificationData.LIMIT(DataFilterType.OngoingCall, 1))
                }
                // subList returns a view of at most MAXIMUM_VISIBLE_NOTIFICATIONS entries; with
                // all three queued and a cap of 3, it covers 0 to 3.
                notificationDataList.subList(0, min(MAXIMUM_VISIBLE_NOTIFICATIONS, notificationDataList.size))
            } else {
                emptyList<SummaryNotificationData>()
            }

            uiThread {
                // An empty result, such as in non-postpaid mode, skips the view call.
                if(notifications.isNotEmpty()){
                    summaryView.loadNotifications(notifications)
                }
            }
        }
    }

    private fun isAutoCreated(type: DataFilterType): Boolean{
        return isAutoCreated(limitRepository.getLimit(type))
    }

    /**
     * A limit counts as auto-created when it is unlimited and its dates have equal millis.
     * Example: created 1000, updated 1000, unlimited gives true; updated 2000 gives false.
     */
    private fun isAutoCreated(limit: Limit): Boolean{
        return limit.isUnlimited && limit.createdAtDate.millis == limit.updatedAtDate.millis
    }

    /**
     * Tiles and limits are not loaded here and need initSummaryTiles and initLimits.
     */
    fun start() {
        initAppMode()
        initNotifications()
    }
}
