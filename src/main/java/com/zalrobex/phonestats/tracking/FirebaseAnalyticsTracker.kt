package com.zalrobex.phonestats.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the analytics hits to Firebase Analytics. An event is logged under its label (the labels
 * carry their section's prefix, e.g. "wel_enter_app"), with the action as parameter; a screen is
 * logged under its section. Items and shares use Firebase's select_content and share events.
 */
class FirebaseAnalyticsTracker(context: Context) : Trackeable {

    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun sendScreen(section: String, screen: String) {
        analytics.logEvent(section, Bundle().apply {
            putString(TrackerConstants.Param.SCREEN.value, screen)
        })
    }

    override fun sendEvent(trackerEvent: TrackerEvent) {
        analytics.logEvent(trackerEvent.label, Bundle().apply {
            putString(TrackerConstants.Param.ACTION.value, trackerEvent.action)
            trackerEvent.value?.let { putDouble("value", it) }
        })
    }

    override fun sendItemEvent(trackerItem: TrackerItem) {
        analytics.logEvent("select_content", Bundle().apply {
            putString("item_id", trackerItem.id)
            putString("item_name", trackerItem.name)
            putString("item_category", trackerItem.category)
        })
    }

    override fun sendShareEvent(contentType: String, contentId: String) {
        analytics.logEvent("share", Bundle().apply {
            putString("content_type", contentType)
            putString("item_id", contentId)
        })
    }
}
