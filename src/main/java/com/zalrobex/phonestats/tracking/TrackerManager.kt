/*
 * Wraps a Trackeable with argument guards. Each method forwards to the tracker only when all its
 * string arguments are non-empty, and otherwise drops the call silently. By default the tracker is
 * a FirebaseAnalyticsTracker built from the given context, and the context is used only for that
 * default.
 */
package com.zalrobex.phonestats.tracking

import android.content.Context
import android.text.TextUtils

class TrackerManager(context: Context, private val tracker: Trackeable = FirebaseAnalyticsTracker(context)) {

    fun sendEvent(category: String, action: String = TrackerConstants.Action.CLICK.value, label: String) {
        // TextUtils.isEmpty only checks for null or zero length, so a whitespace-only value such
        // as " " still gets sent.
        if(!TextUtils.isEmpty(category) && !TextUtils.isEmpty(action) && !TextUtils.isEmpty(label)) {
            val event = TrackerEvent(category, action, label)
            tracker.sendEvent(event)
        }
    }

    fun sendItemEvent(itemId: String, itemCategory: String, itemName: String) {
        if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(itemCategory) && !TextUtils.isEmpty(itemName)) {
            val item = TrackerItem(id = itemId, category = itemCategory, name = itemName)
            tracker.sendItemEvent(item)
        }
    }

    fun sendScreen(section: String, screen: String) {
        if (!TextUtils.isEmpty(section) && !TextUtils.isEmpty(screen)) {
            tracker.sendScreen(section, screen)
        }
    }

    fun sendShareEvent(type: String, name: String) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(name)) {
            tracker.sendShareEvent(type, name)
        }
    }
}
