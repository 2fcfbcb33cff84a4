/*
 * Stores CallType as its int value and maps a stored int back through CallType.Companion.get.
 */
package com.zalrobex.phonestats.repository.database.room.converter;

import com.zalrobex.phonestats.domain.data.call.CallType;

public final class CallTypeConverter {
    public final int fromCallType(CallType date) {
        return date.getValue();
    }

    public final CallType toCallType(int value) {
        return CallType.Companion.get(value);
    }
}
