/*
 * Supplies LocationSettings for coverage and for no-coverage cases.
 */
package com.zalrobex.weplansdk;

public interface LocationSettingsProvider {
    LocationSettings getCoverageLocationSettings();

    LocationSettings getNoCoverageLocationSettings();
}
