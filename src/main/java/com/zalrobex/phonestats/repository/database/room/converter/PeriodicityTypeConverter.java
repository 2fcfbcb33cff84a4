/*
 * Stores PeriodicityType as its int value and maps a stored int back through
 * PeriodicityType.Companion.get, for columns of that type.
 */
package com.zalrobex.phonestats.repository.database.room.converter;

import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType;

public final class PeriodicityTypeConverter {
    public final int fromPeriodicityType(PeriodicityType date) {
        return date.getValue();
    }

    public final PeriodicityType toPeriodicityType(int value) {
        return PeriodicityType.Companion.get(value);
    }
}
