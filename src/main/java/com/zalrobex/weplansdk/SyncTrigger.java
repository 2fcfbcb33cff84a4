package com.zalrobex.weplansdk;

/**
 * Kinds of sync trigger, each with a short label that can differ from its name; for example,
 * HOURLY uses "sync".
 */
public enum SyncTrigger {
    UNKNOWN("unknown"),
    HOURLY("sync"),
    DAILY("day"),
    INTERVAL("interval"),
    PRE_DAY("last"),
    MINUTELY("minute");

    private final String label;

    SyncTrigger(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
