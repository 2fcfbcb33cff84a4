/*
 * Runs the phone-usage summary screen as the view half of a presenter pair. onCreate lays out the
 * screen and starts a lazily built SummaryPresenter, which calls back through the SummaryView
 * methods (loadAppMode, loadLimits, loadTiles, loadNotifications, addTile) to fill it. The tile
 * grid, notification list and drawer toggle are lazy properties that find their views by id on
 * first use, so they must not be touched before setContentView. columnCount is shared by tile
 * setup, loadTiles and updateColumnsCount, and picks two or three grid columns by comparing the
 * tile count with the presenter's tile limit. Taps on tiles, drawer items, limit panels and
 * swipe-to-refresh go to the presenter or open other screens, and most of them also send a
 * tracking event.
 */
package com.zalrobex.phonestats.ui.summary

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.toDataConversion
import com.zalrobex.phonestats.commons.getAppDataRepository
import com.zalrobex.phonestats.commons.getAppModeRepository
import com.zalrobex.phonestats.commons.getColorFromAttr
import com.zalrobex.phonestats.commons.getDataRepository
import com.zalrobex.phonestats.commons.getDataResources
import com.zalrobex.phonestats.commons.getFreeRepository
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.commons.getLiveAppDataRepository
import com.zalrobex.phonestats.commons.getPeriodRepository
import com.zalrobex.phonestats.commons.getPrepaidRepository
import com.zalrobex.phonestats.commons.getRange
import com.zalrobex.phonestats.commons.getTileRepository
import com.zalrobex.phonestats.commons.gone
import com.zalrobex.phonestats.commons.openActivity
import com.zalrobex.phonestats.commons.openDataActivity
import com.zalrobex.phonestats.commons.openSettingsActivity
import com.zalrobex.phonestats.commons.trackEvent
import com.zalrobex.phonestats.commons.trackScreen
import com.zalrobex.phonestats.commons.trackTileEvent
import com.zalrobex.phonestats.commons.visible
import com.zalrobex.phonestats.domain.Data
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.FreeData
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.data.unit.TimeConversion
import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.phonestats.tracking.TrackerConstants
import com.zalrobex.phonestats.ui.alert.AlertActivity
import com.zalrobex.phonestats.ui.contact.ContactActivity
import com.zalrobex.phonestats.ui.permission.UsageStatsPermission
import com.zalrobex.phonestats.ui.stats.limit.LimitSelectionDialogFragment
import com.zalrobex.phonestats.ui.summary.notifications.SummaryNotificationAdapter
import com.zalrobex.phonestats.ui.summary.notifications.SummaryNotificationData
import com.zalrobex.phonestats.ui.summary.notifications.SummaryNotificationHelperCallback
import com.zalrobex.phonestats.ui.summary.prepaid.PrepaidResetDialogFragment
import com.zalrobex.phonestats.ui.summary.tile.ColumnsTileDecorator
import com.zalrobex.phonestats.ui.summary.tile.TileAdapter
import com.zalrobex.phonestats.ui.summary.tile.TileAdapterListener
import com.zalrobex.phonestats.ui.summary.tile.TileSummary
import com.zalrobex.phonestats.ui.summary.tile.add_tile.AddTileDialogHelper
import com.zalrobex.phonestats.ui.summary.tile.helper.TileTouchHelperCallback
import com.zalrobex.sdk.core.SdkSettings
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.sdk.core.permissions.usecase.WeplanPermissionChecker
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar

import java.text.DecimalFormatSymbols

class SummaryActivity : AppCompatActivity(), SummaryView {

    /**
     * Span count of the grid's current GridLayoutManager. It is 0 until the tile adapter is first
     * built. updateColumnsCount compares against it, so the layout manager is replaced only when
     * the count actually changes.
     */
    internal var columnCount = 0

    /**
     * Lazy because it looks up the drawer layout and toolbar by id. It is first created in
     * initDrawerLayout and later reused by onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected.
     */
    private val drawerToggle by lazy {
        object : ActionBarDrawerToggle(this, findViewById(R.id.summaryDrawerLayout),
            findViewById(R.id.summaryToolbar),
            R.string.summary_drawer_open,
            R.string.summary_drawer_close) {

            /**
             * Both callbacks call super first to keep the base toggle behaviour, then add only a
             * tracking event for the close or open.
             */
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                this@SummaryActivity.trackEvent(TrackerConstants.Label.SummaryScreen.DRAWER.CLOSE.INSTANCE)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                this@SummaryActivity.trackEvent(TrackerConstants.Label.SummaryScreen.DRAWER.OPEN.INSTANCE)

            }
        }
    }

    /**
     * Click routing: the APP_USAGE singleton starts the usage-stats request, and a LIMIT
     * notification opens the limit dialog for its filter type. The apply block attaches the
     * adapter, swipe helper and layout to the notifications RecyclerView on first access, which
     * happens in checkAppUsagePermission or loadNotifications.
     */
    private val summaryNotificationsAdapter by lazy {
        SummaryNotificationAdapter { notification ->
            Logger.info("SummaryNotificationClicked: ${notification.type.name}")

            // APP_USAGE is matched by equality and LIMIT by type. Any other notification is only
            // logged.
            when(notification){
                SummaryNotificationData.APP_USAGE.INSTANCE -> openAppUsageSettingsScreenEnablingMarketShare()
                is SummaryNotificationData.LIMIT -> updateLimit(notification.dataFilterType)
            }
        }.apply notificationAdapter@{
            val layoutManager =
                LinearLayoutManager(this@SummaryActivity)
            findViewById<RecyclerView>(R.id.summaryNotifications).apply {
                this.layoutManager = layoutManager
                // Gestures on notification rows are handled by SummaryNotificationHelperCallback,
                // which is bound to this same adapter.
                ItemTouchHelper(SummaryNotificationHelperCallback(this@notificationAdapter))
                    .attachToRecyclerView(this)
                addItemDecoration(ColumnsTileDecorator(1,8))
                adapter = this@notificationAdapter
                // Lets an enclosing scrolling parent drive scrolling instead of this list
                // scrolling on its own.
                isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * Built on first access, which is presenter.start() in onCreate, with this activity as its
     * view. The period repository is passed as a lambda, so it is fetched only when the presenter
     * invokes it. Every other repository is fetched here at construction.
     */
    internal val presenter: SummaryPresenter by lazy {
        SummaryPresenter(
            this,
            getRange(),
            getAppModeRepository(),
            getLimitRepository(),
            {
                getPeriodRepository()
            },
            getPrepaidRepository(),
            getTileRepository(),
            getAppDataRepository(),
            getLiveAppDataRepository(),
            getDataRepository(Data.Call),
            getDataRepository(Data.Sms),
            getFreeRepository(FreeData.App),
            getFreeRepository(FreeData.Call),
            getFreeRepository(FreeData.Sms),
            getDataResources())
    }

    /**
     * The listener handles tile clicks, the add-tile button, removal and reordering. The trailing
     * lambda enables the swipe-to-refresh gesture only while the adapter reports a true activation
     * status. The apply block installs the grid with a column count based on the adapter's item
     * count at construction time.
     */
    private val tileAdapter by lazy {
        TileAdapter(this, listener = object : TileAdapterListener {

            override fun summaryClicked(tileSummary: TileSummary) {
                Logger.info("Clicked on ${tileSummary.filter.type}!!!")

                // Tiles are routed by the data class of their filter type. A call tile needs
                // READ_CONTACTS: without it, the click only asks for the permission. SMS and app
                // tiles open their data screen directly, and any other class matches no branch.
                when(tileSummary.filter.type.clazz) {
                    CallData::class.java -> {
                        if (!hasReadContactsPermission()) {
                            requestReadContactsPermission()
                        } else {
                            this@SummaryActivity.openDataActivity(tileSummary.filter.type)
                        }
                    }
                    SmsData::class.java -> this@SummaryActivity.openDataActivity(tileSummary.filter.type)
                    AppData::class.java -> this@SummaryActivity.openDataActivity(tileSummary.filter.type)
                }

                // The tracking event is sent on every click, even when the click only requested a
                // permission or matched no branch.
                this@SummaryActivity.trackTileEvent(TrackerConstants.Label.SummaryScreen.TILE.OPEN(tileSummary.filter.type))
            }

            // True only when READ_CONTACTS is currently granted.
            private fun hasReadContactsPermission(): Boolean =
                ContextCompat.checkSelfPermission(this@SummaryActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

            // The request runs asynchronously, and nothing in this listener reacts to its result.
            // Once the permission is granted, the call data screen opens on the next tile click.
            private fun requestReadContactsPermission() {
                ActivityCompat.requestPermissions(
                    this@SummaryActivity,
                    arrayOf(
                        Manifest.permission.READ_CONTACTS
                    ), 1313
                )

            }


            // The dialog takes two callbacks. The first receives the chosen filter and limit and
            // hands them to the presenter. The second runs when no more tiles can be added and
            // shows a short Snackbar, skipped if the drawer layout lookup returns null.
            override fun settingsClicked() {
                val addTileDialog = AddTileDialogHelper()
                addTileDialog.show(
                    supportFragmentManager,
                    { newFilter, newLimit ->

                        Logger.info("New Tile")

                        presenter.addTile(newFilter, newLimit)

                        this@SummaryActivity.trackTileEvent(
                            TrackerConstants.Label.SummaryScreen.TILE.ADD(newFilter.type)
                        )

                    }, {
                        findViewById<DrawerLayout>(R.id.summaryDrawerLayout)?.let {
                            Snackbar.make(
                                it,
                                R.string.no_more_tiles,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    })
            }

            // Delegates to removeTile, which updates the column count before the presenter removes
            // the tile.
            override fun tileRemoved(tileSummary: TileSummary) {
                removeTile(tileSummary)

                this@SummaryActivity.trackTileEvent(
                    TrackerConstants.Label.SummaryScreen.TILE.REMOVED(tileSummary.filter.type)
                )

            }

            // Hands the adapter's full new order to the presenter; the activity keeps no copy of
            // the list.
            override fun tilesReordered(tileList: List<TileSummary>) {
                presenter.reorderTiles(tileList)

                this@SummaryActivity.trackTileEvent(
                    TrackerConstants.Label.SummaryScreen.TILE.REORDERED.INSTANCE
                )

            }
        }) { activationStatus ->
            findViewById<SwipeRefreshLayout>(R.id.summaryTileSwipeRefresh).isEnabled =
                activationStatus
        }.apply tileAdapterSetup@{

            // Uses the item count at construction time, usually before loadTiles has run. For
            // example, with 0 items and a tile limit of 4, 0 <= 4 gives 2 columns.
            columnCount = getColumnsCount(this.itemCount)
            val tilesGridLayoutManager = GridLayoutManager(this@SummaryActivity, columnCount)
            findViewById<RecyclerView>(R.id.summaryTileGrid).apply {
                layoutManager = tilesGridLayoutManager
                // Drag and swipe on tiles are handled by TileTouchHelperCallback, which is bound
                // to this adapter.
                val itemTouchHelperCallback = TileTouchHelperCallback(this@tileAdapterSetup)
                ItemTouchHelper(itemTouchHelperCallback)
                    .attachToRecyclerView(this)
                adapter = this@tileAdapterSetup
                isNestedScrollingEnabled = false
            }

        }
    }

    /**
     * Adds the usage-access notification only when the usage-stats permission exists on the device
     * but is not granted. Building the notification adapter here also attaches the notification
     * list.
     */
    private fun checkAppUsagePermission() {
        UsageStatsPermission(this).let {
            if (it.isAvailable && !it.isGranted) {
                summaryNotificationsAdapter.addNotification(SummaryNotificationData.APP_USAGE.INSTANCE)
            }
        }
    }

    private fun closeDrawer() {
        findViewById<DrawerLayout>(R.id.summaryDrawerLayout).closeDrawer(GravityCompat.START)
    }

    /**
     * The limit is inclusive. With a tile limit of 4, four tiles give 2 columns and five give 3.
     */
    internal fun getColumnsCount(tileCount: Int) =
        if (tileCount <= presenter.getTileLimit()) 2 else 3

    /**
     * Sets the hamburger icon and registers the toggle as a drawer listener, which creates the
     * lazy toggle. It also wires the navigation items, each of which opens a screen, closes the
     * drawer and sends an event.
     */
    private fun initDrawerLayout() {
        findViewById<Toolbar>(R.id.summaryToolbar).setNavigationIcon(
            R.drawable.ic_menu_black_24px
        )
        findViewById<DrawerLayout>(R.id.summaryDrawerLayout).addDrawerListener(drawerToggle)
        findViewById<NavigationView>(R.id.summaryNavigationView).setNavigationItemSelectedListener(
            object :
                NavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.summary_drawer_settings -> {
                            this@SummaryActivity.openSettingsActivity()
                            closeDrawer()
                            this@SummaryActivity.trackEvent(
                                TrackerConstants.Label.SummaryScreen.DRAWER.OPEN_SETTINGS.INSTANCE
                            )

                        }
                        R.id.summary_drawer_alert_limits -> {
                            this@SummaryActivity.openActivity(AlertActivity::class.java)
                            closeDrawer()
                            this@SummaryActivity.trackEvent(
                                TrackerConstants.Label.SummaryScreen.DRAWER.OPEN_ALERT_LIMITS.INSTANCE
                            )

                        }
                        R.id.summary_drawer_licenses -> {
                            this@SummaryActivity.openActivity(OssLicensesMenuActivity::class.java)
                            OssLicensesMenuActivity.setActivityTitle(
                                getString(R.string.licenses_title)
                            )
                            closeDrawer()
                            this@SummaryActivity.trackEvent(
                                TrackerConstants.Label.SummaryScreen.DRAWER.OPEN_CONTACT_US.INSTANCE
                            )

                        }
                        R.id.summary_drawer_terms -> {
                            this@SummaryActivity.openActivity(ContactActivity::class.java)
                            closeDrawer()
                            this@SummaryActivity.trackEvent(
                                TrackerConstants.Label.SummaryScreen.DRAWER.OPEN_CONTACT_US.INSTANCE
                            )

                        }
                        else -> return true
                    }
                    // Every item, including ids not matched above, reports the selection as
                    // handled.
                    return true
                }
            })
    }

    /**
     * presenter.initLimits() leads to the presenter calling loadLimits. This runs on every
     * non-prepaid mode emission, so it can run more than once per activity.
     */
    private fun initPostpaid() {

        Logger.info("Init Postpaid")

        presenter.initLimits()

        findViewById<Toolbar>(R.id.summaryToolbar).setTitle(R.string.summary_postpaid_screen_title)
        findViewById<FloatingActionButton>(R.id.summaryPrepaidFab).hide()
        findViewById<View>(R.id.summaryPlanLimits).visible()
        trackScreen(TrackerConstants.Section.SUMMARY.Screen.SUMMARY_POSTPAID)
    }

    /**
     * Hides the limits panel and shows the reset button, which opens the prepaid reset dialog. The
     * click listener is replaced each time the observed mode is prepaid.
     */
    private fun initPrepaid() {

        Logger.info("Init Prepaid")

        findViewById<Toolbar>(R.id.summaryToolbar).setTitle(R.string.summary_prepaid_screen_title)
        findViewById<View>(R.id.summaryPlanLimits).gone()
        with(findViewById<FloatingActionButton>(R.id.summaryPrepaidFab)) {
            setOnClickListener {
                PrepaidResetDialogFragment()
                    .show(supportFragmentManager,
                        "prepaidReset"
                    )
                this@SummaryActivity.trackEvent(
                    TrackerConstants.Label.SummaryScreen.RESET_PREPAID.INSTANCE
                )
            }
            show()
        }
        trackScreen(TrackerConstants.Section.SUMMARY.Screen.SUMMARY_PREPAID)
    }

    /**
     * A refresh asks the presenter to refresh call and SMS data and asks the SDK to refresh app
     * consumption. The spinner is cleared only in the SDK callback, so the call and SMS refreshes
     * do not stop the indicator.
     */
    private fun initSwipeToRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.summaryTileSwipeRefresh).setProgressBackgroundColorSchemeColor(
            getColorFromAttr(
                R.attr.colorAccent
            )
        )
        findViewById<SwipeRefreshLayout>(R.id.summaryTileSwipeRefresh).setColorSchemeResources(
            R.color.background
        )
        findViewById<SwipeRefreshLayout>(R.id.summaryTileSwipeRefresh).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh(DataType.Call)
                presenter.refresh(DataType.Sms)
                SdkSettings.INSTANCE.requestAppConsumptionRefresh {
                    findViewById<SwipeRefreshLayout>(R.id.summaryTileSwipeRefresh).apply {
                        isRefreshing = false
                    }

                }
                this@SummaryActivity.trackEvent(
                    TrackerConstants.Label.SummaryScreen.SWIPE_TO_REFRESH_TILES.INSTANCE
                )
            }
        })
    }

    /**
     * Internal because the notification click handler calls it. It runs
     * SdkSettings.requestMarquetShare with an empty callback, then requests the USAGE_STATS
     * permission through the SDK checker, then tracks the event.
     */
    internal fun openAppUsageSettingsScreenEnablingMarketShare() {
        SdkSettings.INSTANCE.requestMarquetShare {
            // Nothing to do
        }

        WeplanPermissionChecker.requestSdkPermission(this, SdkPermission.USAGE_STATS)

        trackEvent(
            TrackerConstants.Label.SummaryScreen.OPEN_USAGE_STATS.INSTANCE
        )
    }

    /**
     * Receives the projected item count before the adapter changes. Only when the computed count
     * differs from columnCount does it reset the load animation and install a new
     * GridLayoutManager. For example, with a limit of 4, growing from 4 to 5 tiles switches from 2
     * to 3 columns, while 3 to 4 changes nothing.
     */
    private fun updateColumnsCount(itemCount: Int) {
        getColumnsCount(itemCount).let { newColumnCount ->
            if (newColumnCount != columnCount) {
                tileAdapter.resetLoadAnimation()
                findViewById<RecyclerView>(R.id.summaryTileGrid).apply {
                    layoutManager = GridLayoutManager(this@SummaryActivity, newColumnCount)
                }
                columnCount = newColumnCount
            }
        }
    }

    /**
     * Opens the limit dialog for the filter matching the type, using an empty fragment tag.
     */
    internal fun updateLimit(type: DataFilterType) {
        LimitSelectionDialogFragment.get(DataFilter.get(type))
            .show(supportFragmentManager, "")
    }

    // PRESENTER METHODS

    override fun addTile(tile: TileSummary) {
        // Columns are computed for the count after the add, before the adapter grows. For example,
        // 4 tiles with a limit of 4 gives 5, so the grid switches to 3 columns first.
        updateColumnsCount(tileAdapter.itemCount + 1)
        tileAdapter.addTile(tile)
    }

    /**
     * The observer re-runs the prepaid or postpaid setup on every emission and ignores null.
     * initSummaryTiles is called right away and does not wait for the first mode value.
     */
    override fun loadAppMode(mode: LiveData<AppMode>) {
        mode.observe(this, Observer { appMode ->
            appMode?.let {
                if (appMode.isPrepaid()) {
                    initPrepaid()
                } else {
                    initPostpaid()
                }
            }
        })
        // Init Tiles
        presenter.initSummaryTiles()
    }

    /**
     * Each limit is observed separately and updates only its own text. The fallback text is the
     * locale's infinity symbol when the limit is unlimited, and "-" otherwise or when the value is
     * null. The fallback is used only when the limit has no value.
     */
    override fun loadLimits(limitList: List<LiveData<Limit>>) {

        limitList.forEach { limit ->
            limit.observe(this, Observer { limit ->

                val unlimited = limit?.let {
                    if (it.isUnlimited()) {
                        DecimalFormatSymbols.getInstance().infinity
                    } else {
                        "-"
                    }
                } ?: "-"

                // A null limit falls into else and leaves the text unchanged. In the matched
                // branches, limit is smart-cast to non-null.
                when (limit?.dataFilterType) {
                    DataFilterType.MobileData -> {
                        // The conversion yields both a number and a unit. The unit text is set
                        // even when the number shows the unlimited fallback.
                        val limitConverted =
                            limit.value.toDataConversion()
                        findViewById<TextView>(R.id.summaryDataLimit).text =
                            if (limit.hasValue()) {
                                limitConverted.value.toString()
                            } else {
                                unlimited
                            }
                        findViewById<TextView>(R.id.summaryDataLimitUnit).text =
                            limitConverted.unit
                    }

                    DataFilterType.OngoingCall -> {
                        // The call limit is shown as the value of a TimeConversion.Minute built
                        // from the raw limit value.
                        val limitConverted =
                            TimeConversion.Minute(limit.value)
                        findViewById<TextView>(R.id.summaryCallLimit).text =
                            if (limit.hasValue()) {
                                limitConverted.value.toString()
                            } else {
                                unlimited
                            }
                    }
                    DataFilterType.OutgoingSms -> {
                        findViewById<TextView>(R.id.summarySmsLimit).text =
                            if (limit.hasValue()) {
                                // The SMS limit is shown as its raw value, without conversion.
                                limit.value.toString()
                            } else {
                                unlimited
                            }
                    }
                    else -> Unit
                }
            })
        }

        // Set click listeners for each of them
        findViewById<FrameLayout>(R.id.summaryPlanSetCall).setOnClickListener {
            // Each of the three panels opens the limit dialog for its own filter under its own
            // fragment tag. These listeners are set again, replacing the previous ones, on every
            // loadLimits call.
            LimitSelectionDialogFragment.get(DataFilter.OngoingCalls)
                .show(supportFragmentManager, "call")
            this@SummaryActivity.trackEvent(
                TrackerConstants.Label.SummaryScreen.UPDATE_CALL_LIMIT.INSTANCE
            )
        }
        findViewById<FrameLayout>(R.id.summaryPlanSetData).setOnClickListener {
            LimitSelectionDialogFragment.get(DataFilter.MobileData)
                .show(supportFragmentManager, "data")
            this@SummaryActivity.trackEvent(
                TrackerConstants.Label.SummaryScreen.UPDATE_DATA_LIMIT.INSTANCE
            )
        }
        findViewById<FrameLayout>(R.id.summaryPlanSetSms).setOnClickListener {
            LimitSelectionDialogFragment.get(DataFilter.OutgoingSms)
                .show(supportFragmentManager, "sms")
            this@SummaryActivity.trackEvent(
                TrackerConstants.Label.SummaryScreen.UPDATE_SMS_LIMIT.INSTANCE
            )
        }
        // The panel is shown here as well as in initPostpaid, so it becomes visible whenever
        // limits are loaded.
        findViewById<View>(R.id.summaryPlanLimits).visible()
    }

    override fun loadNotifications(summaryNotifications: List<SummaryNotificationData>) {
        // New notifications are added to any already present, such as the usage-access
        // notification added in onCreate.
        summaryNotificationsAdapter.addNotifications(summaryNotifications)
    }

    override fun loadTiles(tileList: List<TileSummary>) {
        // Hides the loading placeholder once tiles arrive.
        findViewById<FrameLayout>(R.id.loadingTiles).gone()
        tileAdapter.loadTiles(tileList)
        // Unlike updateColumnsCount, this always installs a new GridLayoutManager, even when the
        // column count is unchanged.
        columnCount = getColumnsCount(tileAdapter.itemCount)
        findViewById<RecyclerView>(R.id.summaryTileGrid).apply {
            layoutManager = GridLayoutManager(this@SummaryActivity, columnCount)
        }
    }

    // Override Activity Methods

    override fun onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it leave the
        // screen.
        if (findViewById<DrawerLayout>(R.id.summaryDrawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.summaryDrawerLayout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards the new configuration so the toggle can update itself.
        drawerToggle.onConfigurationChanged(newConfig)
    }

    /**
     * setContentView must come before anything that finds views, including the lazy properties.
     * The presenter starts only after the toolbar is set as the action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summary_activity)
        setSupportActionBar(findViewById(R.id.summaryToolbar))
        presenter.start()

        checkAppUsagePermission()

        initSwipeToRefresh()
        initDrawerLayout()

        // Request Data limit if is not set
        if (!getLimitRepository().getLimit(DataFilterType.MobileData).isSet()) {
            LimitSelectionDialogFragment.get(DataFilter.MobileData)
                .show(supportFragmentManager, "data")
        }
    }

    /**
     * Returns true without inflating anything, so no toolbar items are added here.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes the navigation button press first. The settings item opens settings,
        // sends an event, then still falls through to super.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true
        }

        if (item.itemId == R.id.summary_toolbar_settings) {
            openSettingsActivity()
            trackEvent(
                TrackerConstants.Label.SummaryScreen.OPEN_SETTINGS.INSTANCE
            )
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncs the toggle's indicator with the drawer state after restore. The overload below
        // does the same for the persistent-state variant.
        drawerToggle.syncState()
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        drawerToggle.syncState()
    }

    /**
     * Columns are computed for the count after removal, before the presenter removes the tile. For
     * example, 5 tiles with a limit of 4 gives 4, which switches to 2 columns. This method does
     * not touch the adapter's own list.
     */
    fun removeTile(tileSummary: TileSummary) {
        updateColumnsCount(tileAdapter.itemCount - 1)
        presenter.removeTile(tileSummary)
    }
}
