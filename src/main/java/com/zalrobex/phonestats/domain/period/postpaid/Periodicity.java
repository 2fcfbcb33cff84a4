/*
 * Describes a postpaid billing periodicity by data type, kind and start date, and derives its
 * length in days.
 */
package com.zalrobex.phonestats.domain.period.postpaid;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.Syncable;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.NotImplementedError;

public interface Periodicity extends Syncable {
    DataType getDataType();
    PeriodicityType getPeriodicityType();
    WeplanDate getStartDate();

    static final class DefaultImpls {
        public static int getDurationInDays(Periodicity periodicity) {
            // Only Monthly is supported: the length is the day count from the start date to one
            // month later. Any other type, including CustomDays and Unknown, throws
            // NotImplementedError.
            if (periodicity.getPeriodicityType() == PeriodicityType.Monthly) {
                final WeplanDate startDate = periodicity.getStartDate();
                return PeriodicityKt.daysUntil(startDate, startDate.plusMonths(1));
            }
            throw new NotImplementedError("An operation is not implemented: Not implemented");
        }
    }

    default int getDurationInDays() {
        return DefaultImpls.getDurationInDays(this);
    }
}
