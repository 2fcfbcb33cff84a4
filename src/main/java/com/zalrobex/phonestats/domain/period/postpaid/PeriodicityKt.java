/*
 * Counts whole days between two dates in either order, truncating, so dates 47 hours apart give 1.
 */
package com.zalrobex.phonestats.domain.period.postpaid;

import com.zalrobex.utils.date.WeplanDate;

import java.util.concurrent.TimeUnit;

import static java.lang.Math.abs;

public final class PeriodicityKt {
    public static final int daysUntil(WeplanDate start, WeplanDate date) {
        return (int) (abs(date.getMillis() - start.getMillis()) / TimeUnit.DAYS.toMillis(1));
    }
}
