/*
 * Stores TimeDuration as milliseconds in a Long column and rebuilds it through
 * TimeDuration.Companion.get; null stays null both ways.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.TimeDuration;

public final class TimeDurationConverter {
    public final Long from(TimeDuration timeDuration) {
        return timeDuration == null ? null : Long.valueOf(timeDuration.getMillis());
    }

    public final TimeDuration to(Long l) {
        return l == null ? null : TimeDuration.Companion.get(l.longValue());
    }
}
