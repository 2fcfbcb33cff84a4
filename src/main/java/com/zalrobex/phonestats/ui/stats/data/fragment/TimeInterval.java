/*
 * The two granularities, hourly or daily, for time-grouped stats.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment;

public enum TimeInterval {
    Hourly,
    Daily
}
