/*
 * Stores WeplanDate as its getMillis long; a stored 1000 comes back as new WeplanDate(1000L).
 */
package com.zalrobex.phonestats.repository.database.room.converter;

import com.zalrobex.utils.date.WeplanDate;

public final class DateConverter {
    public final long fromWeplanDate(WeplanDate date) {
        return date.getMillis();
    }

    public final WeplanDate toWeplanDate(long value) {
        return new WeplanDate(Long.valueOf(value));
    }
}
