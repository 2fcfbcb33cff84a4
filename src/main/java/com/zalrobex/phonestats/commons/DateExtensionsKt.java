/*
 * Joda-based date helpers that turn a date into the first or last millisecond of its local day, or
 * build one from year, month and day.
 */
package com.zalrobex.phonestats.commons;

import com.zalrobex.utils.date.WeplanDate;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DateExtensionsKt {

public static final long toLocalStartOfTimeMillis(WeplanDate $this$toLocalStartOfTimeMillis) {
                WeplanDate it = $this$toLocalStartOfTimeMillis;
                WeplanDate localDate = it.toLocalDate();
                WeplanDate it2 = localDate.withTimeAtStartOfDay();
                long millis = it2.getMillis();
                return millis;
}

public static final long toLocalEndOfTimeMillis(WeplanDate $this$toLocalEndOfTimeMillis) {
                WeplanDate it = $this$toLocalEndOfTimeMillis;
                WeplanDate localDate = it.toLocalDate();
                WeplanDate it2 = localDate.withTimeAtStartOfDay();
                // Next local midnight minus one millisecond gives the day's last instant; on a
                // 24-hour day that is start plus 86,399,999.
                WeplanDate it3 = it2.plusDays(1);
                WeplanDate it4 = it3.minusMillis(1);
                long millis = it4.getMillis();
                return millis;
}

public static final WeplanDate getDate(int $this$getDate, int month, int day) {
        // Joda's DateTime constructor uses the default zone, so this is local midnight tagged as
        // UTC; month runs 1 to 12, and invalid fields throw.
        return new WeplanDate(Long.valueOf(new DateTime($this$getDate, month, day, 0, 0).getMillis()), DateTimeZone.UTC.toString());
}

}
