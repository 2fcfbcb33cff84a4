/*
 * Enumerates notification kinds for the summary screen, each with a fixed integer code from
 * getValue; UNKNOWN carries -1, the others 1 to 3.
 */
package com.zalrobex.phonestats.ui.summary.notifications;

public enum SummaryNotification {
    UNKNOWN(-1),
    APP_USAGE(1),
    LIMIT(2),
    CUSTOM(3);

    private final int value;

    SummaryNotification(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
