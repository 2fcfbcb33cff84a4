/*
 * Maps ScreenStat to its value string for storage and back through ScreenStat.Companion.get; null
 * stays null.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.ScreenStat;

public final class ScreenStatConverter {
    public final String from(ScreenStat screenStat) {
        return screenStat == null ? null : screenStat.getValue();
    }

    public final ScreenStat to(String str) {
        return str == null ? null : ScreenStat.Companion.get(str);
    }
}
