/*
 * Maps CallStatType to its readable name for storage and back through CallStatType.Companion.get;
 * null stays null both ways.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.call.CallStatType;

public final class CallStatTypeConverter {
    public final String from(CallStatType callStatType) {
        return callStatType == null ? null : callStatType.getReadableName();
    }

    public final CallStatType to(String str) {
        return str == null ? null : CallStatType.Companion.get(str);
    }
}
