/*
 * Draws location-cell stats on a map and narrows the listed stats with four filters combined by
 * AND: the filter menu view, a tapped tower marker, a tapped hour and a tapped event. Each tap
 * toggles its own filter state and then calls refreshData. Loaded data reaches
 * onCurrentPageDataLoaded, which redraws the accuracy circles and passes the cell data to
 * addTowers. addTowers looks up carrier towers on a background thread and adds their markers only
 * if no newer lookup has started. The activity listens to the menu view only between onResume and
 * onPause.
 */
package com.zalrobex.sdk.stats.view.location.cell

import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.carrier.CarrierRepository
import com.zalrobex.sdk.stats.domain.cell.CellStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat
import com.zalrobex.sdk.stats.repository.carrier.CarrierRepositoryFactory
import com.zalrobex.sdk.stats.view.MapBackdropStatsActivity
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.location.LocationExtensionsKt
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
import com.zalrobex.utils.logger.Logger
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.concurrent.Future

internal class LocationCellActivity: MapBackdropStatsActivity<LocationCellStat, SectionItem<WeplanDate, LocationCellStat>, LocationCellStatAdapter>() {

    override val titleResource: Int = R.string.stat_location_cell

    /**
     * Set or cleared by a date tap in the daily view; intervalToFilter turns it into an hour
     * window.
     */
    private var dateToFilter: WeplanDate? = null
    /**
     * Null means the event filter is off; the same holds for the tower filter below.
     */
    var eventIdToFilter: Int? = null
    var filterTowerCellIdNonEncripted: String? = null

    private val carrierRepository: CarrierRepository by lazy {
        CarrierRepositoryFactory.create(this)
    }

    internal val locationFilterView: Filter<LocationCellStat> by lazy {
        findViewById<LocationCellFilterMenu>(R.id.locationCellFilterMenu)
    }

    // One-hour window starting at the hour of the selected date
    internal val intervalToFilter: WeplanInterval?
        get() = dateToFilter?.let {
            // For a date at 10:37 the window runs from 10:00:00.000 to 10:59:59.999, so it never
            // reaches into the next hour.
            val startDate = it.toLocalDate().withTimeAtStartOfHour()
            val endDate = startDate.plusHours(1).minusMillis(1)
            WeplanInterval(startDate.millis, endDate.millis)
        }

    override fun createDailySummaryView() = LocationCellDailyView(this, { date ->
        dateToFilter = if (dateToFilter == null) date else null
        Logger.Log.info("Date Filter Click: " + if (dateToFilter == null) "Deselect date ${WeplanDateUtils.formatDateTime(date)}" else "Filtering date ${WeplanDateUtils.formatDateTime(date)}")
        refreshData()
    }, { locationCellStat ->

        locationCellStat.eventId?.let {
            // Stats without an eventId are ignored. The camera moves, at zoom 17 on the stat's
            // coordinates, only when the filter is being set, not when it is cleared.
            if (eventIdToFilter == null) {
                eventIdToFilter = it

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(locationCellStat.locationStat.latitude, locationCellStat.locationStat.longitude), 17f))
            } else {
                eventIdToFilter = null
            }
            Logger.Log.info("Event Filter Click ${locationCellStat.simConnectionStat.simOperatorName} at ${WeplanDateUtils.formatDateTime(locationCellStat.date)}")

            refreshData()
        }
    })

    override val filter: Filter<LocationCellStat> get() = locationFilter

    private val locationFilter by lazy {
        object : Filter<LocationCellStat> {
            override fun addFilterChangeListener(listener: Filter.FilterChangeListener) {
                locationFilterView.addFilterChangeListener(listener)
            }
            /**
             * Each inactive filter returns true through the elvis branch, so with every filter off
             * only the menu view decides.
             */
            override fun isValid(item: LocationCellStat): Boolean {
                return locationFilterView.isValid(item)
                        && (filterTowerCellIdNonEncripted?.run {
                            // An item without cell data compares null to the id, so it is excluded
                            // while a tower filter is set.
                            item.cellDataStat?.identity?.nonEncriptedCellId == this
                        } ?: true)
                        && (intervalToFilter?.run {
                            // Upper bound is inclusive, so an item stamped exactly at endMillis is
                            // accepted.
                            item.date.millis in startMillis..endMillis
                        } ?: true)
                        && (eventIdToFilter?.run {
                            item.eventId == this
                        } ?: true)
            }

            override fun removeFilterChangeListener(listener: Filter.FilterChangeListener) {
                locationFilterView.removeFilterChangeListener(listener)
            }
        }
    }

    override fun onCurrentPageDataLoaded(
        dataList: List<SectionItem<WeplanDate, LocationCellStat>>
    ) {
        // Removes the previous page's circles and tower markers before redrawing.
        map.clear()

        val allStats = dataList.unwind()
        // Circles are added in descending order of location accuracy.
        allStats.sortedByDescending { it.locationStat.accuracy }.map { LocationExtensionsKt.toMapCircleOptions(it, this) }.forEach { options ->
            map.addCircle(options)
        }

        // Each distinct cell id is logged once; all stats without an id collapse into a single
        // empty entry.
        allStats.map { it.cellDataStat?.identity?.nonEncriptedCellId ?: "" }.toSet().forEach { cellId ->
            Logger.Log.info("Cell: $cellId")
        }

        // Only stats that carry cell data are sent to the tower lookup.
        addTowers(allStats.filter { it.cellDataStat != null }.map { it.cellDataStat!! })
    }

    /**
     * Flattens the sections into their items, keeping section order.
     */
    fun <T, L : SectionItem<out WeplanDate, T>> List<L>.unwind(): List<T> {
        return ArrayList<T>().apply {
            this@unwind.forEach {
                this.addAll(it.sectionItems)
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        Logger.Log.info("Marker Click")
        // The tag holds the cell id set in addTowers. Tapping the same marker again clears the
        // filter, while a marker without a tag does nothing. Returning true consumes the click.
        marker?.tag?.toString()?.apply {
            filterTowerCellIdNonEncripted = if (filterTowerCellIdNonEncripted == this) null else this
            Logger.Log.info("Marker Click: $filterTowerCellIdNonEncripted")
            refreshData()
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the activity is registered with the menu view only while it is
        // resumed.
        locationFilterView.removeFilterChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        locationFilterView.addFilterChangeListener(this)
    }

    // Counts addTowers calls, so a lookup that a newer one replaced adds no markers.
    private var towersLoadId = 0

    private fun addTowers(locationCellStatList: List<CellStat<CellIdentityStat, CellSignalStat>>): Future<Unit> {
        // Captures this call's number, which the UI callback compares against the latest one.
        val loadId = ++towersLoadId
        return doAsync {
        Logger.Log.info("Requesting Cells from Carrier")
        // Runs off the main thread, so a slow carrier lookup does not block the map.
        val carrierCellInfoList = carrierRepository.getCarrierCellInfoList(locationCellStatList)
        Logger.Log.info("Requested Cells from Carrier. Total = ${carrierCellInfoList.size}")

        uiThread {
            // A result from a superseded load is dropped, so markers from two loads never mix on
            // the map.
            if (loadId != towersLoadId) return@uiThread
            Logger.Log.info("Printings Cells from Carrier. Total = ${carrierCellInfoList.size}")
            carrierCellInfoList.forEach { carrierCellInfo ->
                map.addMarker(
                    MarkerOptions().apply {
                        this.position(LatLng(carrierCellInfo.latitude, carrierCellInfo.longitude))
                        this.title("${carrierCellInfo.cellType.readableName} (${carrierCellInfo.cellIdNonEncripted})")
                        this.visible(true)

                        // The hue comes from the cell id, so a given cell keeps the same marker
                        // colour.
                        this.icon(BitmapDescriptorFactory.defaultMarker(LocationExtensionsKt.getHue(carrierCellInfo.cellIdNonEncripted)))
                    }
                ).apply {
                    // Points the marker along the cell's azimuth.
                    this.rotation = carrierCellInfo.azimuth.toFloat()
                    // onMarkerClick reads this tag to set or clear the tower filter.
                    this.tag = carrierCellInfo.cellIdNonEncripted
                }
            }
            Logger.Log.info("Printed Cells from Carrier. Total = ${carrierCellInfoList.size}")
        }
    }
    }

}
