/*
 * Stores DataFilterType as an int; AlertLimitDao_Impl uses it for data_filter_type, reading back
 * through DataFilterType.Companion.get.
 */
package com.zalrobex.phonestats.repository.database.room.converter;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;

public final class DataFilterConverter {
    public final int fromDataFilterType(DataFilterType type) {
        return type.getValue();
    }

    public final DataFilterType toDtaFilter(int value) {
        return DataFilterType.Companion.get(value);
    }
}
