/*
 * Single boolean query, isEnabled.
 */
package com.zalrobex.weplansdk;

public interface FeatureToggle {

    boolean isEnabled();
}
