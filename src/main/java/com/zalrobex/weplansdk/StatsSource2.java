/*
 * A source whose only exposed property is its current ToggleState.
 */
package com.zalrobex.weplansdk;

public interface StatsSource2 {
    ToggleState getState();
}
