/*
 * Receives the adapter position of a swiped notification from the swipe callback.
 */
package com.zalrobex.phonestats.ui.summary.notifications;

public interface SummaryNotificationsListener {
    void onNotificationSwiped(int position);
}
