/*
 * Stores a WeplanDate as its millisecond value and rebuilds it in the UTC zone, so any other zone
 * the original date carried is not restored; null stays null.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.utils.date.WeplanDate;

import org.joda.time.DateTimeZone;

public final class WeplanDateConverter {
    public final Long from(WeplanDate weplanDate) {
        return weplanDate == null ? null : Long.valueOf(weplanDate.getMillis());
    }

    public final WeplanDate to(Long l) {
        return l == null ? null : new WeplanDate(Long.valueOf(l.longValue()), DateTimeZone.UTC.toString());
    }
}
