/*
 * Pairs a value of a generic type with a date interval.
 */
package com.zalrobex.phonestats.domain.period;

import com.zalrobex.utils.date.WeplanInterval;

public interface Period<TYPE> {
    TYPE get();
    WeplanInterval getInterval();
}
