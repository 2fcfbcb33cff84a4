/*
 * Feature toggle with no state that reports enabled on every call.
 */
package com.zalrobex.weplansdk;

public final class AlwaysEnabledPolicy implements FeatureToggle {

    @Override
    public boolean isEnabled() {
        return true;
    }
}
