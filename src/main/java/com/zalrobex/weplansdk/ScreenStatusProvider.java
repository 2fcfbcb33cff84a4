package com.zalrobex.weplansdk;

/**
 * Supplies the current screen state on demand.
 */
public interface ScreenStatusProvider {
    ScreenState getScreenStatus();
}
