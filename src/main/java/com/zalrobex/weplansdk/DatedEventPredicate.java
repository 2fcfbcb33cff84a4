/*
 * Selects cell entries whose event date is before the given cutoff; the tracker passes it to
 * removeIf, so matching entries are removed from each plan's list.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.function.Predicate;

final class DatedEventPredicate<T> implements Predicate<CellEventTracker.CellEventEntry> {
    final WeplanDate date;

    DatedEventPredicate(WeplanDate date) {
        this.date = date;
    }

    @Override
    public final boolean test(CellEventTracker.CellEventEntry datedEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(datedEvent, "datedEvent");
        return datedEvent.getCellIdentity().getDate().isBefore(date);
    }
}
