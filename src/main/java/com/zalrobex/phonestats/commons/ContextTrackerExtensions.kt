/*
 * Sends analytics from screens and preferences through a TrackerManager that is built fresh from a
 * Context on every call. Each public extension fixes the section for its receiver type and passes
 * a label or screen to one of three private helpers. trackEvent sends the section, action and
 * label values. trackItemEvent sends an item value, the section and a lowercased filter type, and
 * trackScreen sends the section and a screen name. Fragment and preference receivers reach their
 * context either with !!, which throws when it is null, or with ?., which silently sends nothing.
 * A private test manager logs events or shows toasts in place of sending them.
 */
package com.zalrobex.phonestats.commons

import android.content.Context
import android.widget.Toast

import com.zalrobex.phonestats.domain.FreeData
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.phonestats.tracking.Trackeable
import com.zalrobex.phonestats.tracking.TrackerConstants
import com.zalrobex.phonestats.tracking.TrackerEvent
import com.zalrobex.phonestats.tracking.TrackerItem
import com.zalrobex.phonestats.tracking.TrackerManager
import com.zalrobex.phonestats.ui.alert.AlertActivity
import com.zalrobex.phonestats.ui.contact.ContactActivity
import com.zalrobex.phonestats.ui.settings.SettingsPreferenceFragment
import com.zalrobex.phonestats.ui.settings.preference.app_mode.AppModePreference
import com.zalrobex.phonestats.ui.settings.preference.free_data.FreeDataPreference
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.FreeDataSelectionActivity
import com.zalrobex.phonestats.ui.settings.preference.limit.LimitPreference
import com.zalrobex.phonestats.ui.settings.preference.postpaid.PostpaidPreference
import com.zalrobex.phonestats.ui.stats.data.fragment.DataStatsFragment
import com.zalrobex.phonestats.ui.summary.SummaryActivity
import com.zalrobex.phonestats.ui.welcome.WelcomeActivity

//CONTEXT EXTENSIONS
fun Context.getTrackerManager(): TrackerManager = TrackerManager(this)

//PRIVATE FUNCTIONS
private fun <T : TrackerConstants.Section> Context.trackEvent(
    section: T,
    label: TrackerConstants.Label<T>,
    action: TrackerConstants.Action
) = getTrackerManager().sendEvent(section.value, action.value, label.value)

/**
 * The filter type is lowercased with the device's default locale, so the text sent follows that
 * locale's casing rules and not a fixed one.
 */
private fun <T : TrackerConstants.Section> Context.trackItemEvent(
    section: T,
    itemValue: String, filterType: String
) = getTrackerManager().sendItemEvent(itemValue, section.value, filterType.lowercase(java.util.Locale.getDefault()))

/**
 * The section's value and the caller's screen name go through unchanged.
 */
private fun Context.trackScreen(section: TrackerConstants.Section, screenName: String) =
    getTrackerManager().sendScreen(section.value, screenName)


//EXTENSIONS
//Alert
fun AlertActivity.trackAlertEvent(alert: TrackerConstants.Label.AlertScreen) {
    // The filter text comes from the alert label itself, so every alert label must carry a
    // dataFilterType.
    trackItemEvent(TrackerConstants.Section.ALERTS.INSTANCE, alert.value, alert.dataFilterType.toString())
}

fun AlertActivity.trackScreen(screen: TrackerConstants.Section.ALERTS.Screen) {
    trackScreen(TrackerConstants.Section.ALERTS.INSTANCE, screen.value)
}

//Contact
fun ContactActivity.trackEvent(label: TrackerConstants.Label.ContactScreen, action: TrackerConstants.Action =
    TrackerConstants.Action.CLICK) = trackEvent(TrackerConstants.Section.CONTACT.INSTANCE, label, action)

//Data Stats
fun <HEADER, FRAGMENT> DataStatsFragment<HEADER, FRAGMENT>.trackEvent(label: TrackerConstants.Label.StatsScreen, action: TrackerConstants.Action =
    TrackerConstants.Action.CLICK) = context?.trackEvent(TrackerConstants.Section.DATA_STATS.INSTANCE,
    label, action)

/**
 * Unlike the trackEvent just above, which yields null and sends nothing without a context, this
 * throws a NullPointerException if the fragment is not attached.
 */
fun <HEADER, FRAGMENT> DataStatsFragment<HEADER, FRAGMENT>.trackScreen(screen: TrackerConstants.Section.DATA_STATS.Screen) {
    context!!.trackScreen(TrackerConstants.Section.DATA_STATS.INSTANCE, screen.value)
}

//Free Options
fun FreeDataSelectionActivity<*, *>.trackItemEvent(item: TrackerConstants.Label.FreeScreen) {
    trackItemEvent(TrackerConstants.Section.FREE_DATA.INSTANCE, item.value, item.freeData.type.toString())
}

fun FreeDataSelectionActivity<*, *>.trackScreen() {
    // As an expression this when must cover every FreeData case, so adding a FreeData type will
    // not compile until it is mapped to a screen here.
    val screen = when(freeDataType) {
        FreeData.App -> TrackerConstants.Section.FREE_DATA.Screen.FREE_APP //FreeApps
        FreeData.Call -> TrackerConstants.Section.FREE_DATA.Screen.FREE_CALL //FreePhoneLines
        FreeData.Sms -> TrackerConstants.Section.FREE_DATA.Screen.FREE_SMS
    }
    trackScreen(screen)
}

/**
 * The screen's value is sent under the FREE_DATA section, matching the item events sent from this
 * activity.
 */
private fun FreeDataSelectionActivity<*, *>.trackScreen(screen: TrackerConstants.Section.FREE_DATA.Screen) {
    trackScreen(TrackerConstants.Section.FREE_DATA.INSTANCE, screen.value)
}

//Settings
fun SettingsPreferenceFragment.trackScreen(screen: TrackerConstants.Section.SETTINGS.Screen) {
    // This throws if the fragment has no context, for example when it is called after being
    // detached.
    context!!.trackScreen(TrackerConstants.Section.SETTINGS.INSTANCE, screen.value)
}

fun AppModePreference.trackEvent(action: TrackerConstants.Action =
    TrackerConstants.Action.CLICK) {
    context.trackEvent(TrackerConstants.Section.SETTINGS.INSTANCE, TrackerConstants.Label.SettingsScreen.CHANGE_APP_MODE.INSTANCE, action)
}

/**
 * With a null context the whole expression is null and no event is recorded.
 */
fun PostpaidPreference.trackEvent(action: TrackerConstants.Action =
    TrackerConstants.Action.CLICK) = context?.trackEvent(TrackerConstants.Section.SETTINGS.INSTANCE,
    TrackerConstants.Label.SettingsScreen.CHANGE_POSTPAID_BILLING.INSTANCE, action)

fun LimitPreference.trackItemEvent(item: TrackerConstants.Label.SettingsScreen.LIMIT) {
    context.trackItemEvent(TrackerConstants.Section.SETTINGS.INSTANCE, item.value, item.dataFilterType.toString())
}

fun FreeDataPreference<*>.trackEvent(action: TrackerConstants.Action =
    TrackerConstants.Action.CLICK) {
    // This uses the same exhaustive mapping as the selection activity's trackScreen, but it maps
    // to labels in place of screens, so a new FreeData type needs an entry in both.
    val freeData = when(getFreeType()) {
        FreeData.App -> TrackerConstants.Label.SettingsScreen.OPEN_FREE.OPEN_FREE_APP.INSTANCE //FreeApps
        FreeData.Call -> TrackerConstants.Label.SettingsScreen.OPEN_FREE.OPEN_FREE_CALL.INSTANCE //FreePhoneLines
        FreeData.Sms -> TrackerConstants.Label.SettingsScreen.OPEN_FREE.OPEN_FREE_SMS.INSTANCE
    }
    context.trackEvent(TrackerConstants.Section.SETTINGS.INSTANCE, freeData, action)
}

//Summary
fun SummaryActivity.trackEvent(label: TrackerConstants.Label.SummaryScreen, action: TrackerConstants.Action =
    TrackerConstants.Action.CLICK) = trackEvent(TrackerConstants.Section.SUMMARY.INSTANCE, label, action)

fun SummaryActivity.trackScreen(screen: TrackerConstants.Section.SUMMARY.Screen) {
    trackScreen(TrackerConstants.Section.SUMMARY.INSTANCE, screen.value)
}

fun SummaryActivity.trackTileEvent(tile: TrackerConstants.Label.SummaryScreen.TILE) {
    // A tile without a filter type falls back to the text of DataFilterType.None, so item events
    // always carry some filter string.
    trackItemEvent(TrackerConstants.Section.SUMMARY.INSTANCE, tile.value, tile.dataFilterType?.toString() ?: DataFilterType.None.toString())
}


//Welcome
fun WelcomeActivity.trackEvent(label: TrackerConstants.Label.WelcomeScreen, action: TrackerConstants.Action =
    TrackerConstants.Action.CLICK) = trackEvent(TrackerConstants.Section.WELCOME.INSTANCE, label, action)

fun WelcomeActivity.trackScreen(screen: TrackerConstants.Section.WELCOME.Screen) {
    trackScreen(TrackerConstants.Section.WELCOME.INSTANCE, screen.value)
}

//MOCK
private fun Context.getTestTrackerManager(): TrackerManager = TrackerManager(this, object : Trackeable {
    // Events are both logged and shown as a short toast made from category, label and action.
    override fun sendEvent(event: TrackerEvent) {
        Logger.Log.info("SendEvent: ${event.category}, ${event.label}, ${event.action}")
        Toast.makeText(this@getTestTrackerManager, "SendEvent: ${event.category}, ${event.label}, ${event.action}",
            Toast.LENGTH_SHORT).show()
    }

    // Item events are only toasted and never logged.
    override fun sendItemEvent(item: TrackerItem) {
        Toast.makeText(this@getTestTrackerManager, "SendItemEvent: ${item.category}, ${item.id}, ${item.name}",
            Toast.LENGTH_SHORT).show()
    }

    // Screen views are only logged, with no toast.
    override fun sendScreen(section: String, screenName: String) {
        Logger.Log.info("SendScreen: $section, $screenName")
    }

    // Share events are accepted and dropped.
    override fun sendShareEvent(type: String, name: String) {

    }
})
