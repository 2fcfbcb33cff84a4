/*
 * Maps CallStatusStat to its value string for storage and back through
 * CallStatusStat.Companion.get; null stays null in either direction.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.CallStatusStat;

public final class CallStatusStatConverter {
    public final String from(CallStatusStat callStatusStat) {
        return callStatusStat == null ? null : callStatusStat.getValue();
    }

    public final CallStatusStat to(String str) {
        return str == null ? null : CallStatusStat.Companion.get(str);
    }
}
