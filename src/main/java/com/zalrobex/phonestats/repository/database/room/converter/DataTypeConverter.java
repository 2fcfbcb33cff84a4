/*
 * Stores DataType as its int value and maps a stored int back through DataType.Companion.get.
 */
package com.zalrobex.phonestats.repository.database.room.converter;

import com.zalrobex.phonestats.domain.DataType;

public final class DataTypeConverter {
    public final int fromDataType(DataType date) {
        return date.getValue();
    }

    public final DataType toDataType(int value) {
        return DataType.Companion.get(value);
    }
}
