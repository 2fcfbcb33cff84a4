/*
 * Maps RadioStat to its readable name for storage and back through RadioStat.Companion.get; null
 * stays null.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.RadioStat;

public final class RadioStatConverter {
    public final String from(RadioStat radioStat) {
        return radioStat == null ? null : radioStat.getReadableName();
    }

    public final RadioStat to(String str) {
        return str == null ? null : RadioStat.Companion.get(str);
    }
}
