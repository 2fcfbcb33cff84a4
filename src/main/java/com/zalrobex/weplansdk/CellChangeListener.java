package com.zalrobex.weplansdk;

/**
 * Receives each triggering event (a cell change, an alarm, a screen or connection change) that
 * the SDK dispatches to its KPI managers.
 */
public interface CellChangeListener {
    void onEvent(Object event);
}
