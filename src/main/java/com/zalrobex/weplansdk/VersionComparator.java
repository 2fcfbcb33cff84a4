/*
 * Orders database changes by version, ascending. Both arguments are cast to
 * VersionedDatabaseChange, so any other element type throws ClassCastException.
 */
package com.zalrobex.weplansdk;

import java.util.Comparator;

public final class VersionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // compareValues on the two versions gives a negative result for 3 against 5, so lower
        // versions sort first.
        return kotlin.comparisons.ComparisonsKt.compareValues(((DatabaseUpgrader.VersionedDatabaseChange) first).getVersion(), ((DatabaseUpgrader.VersionedDatabaseChange) second).getVersion());
    }
}
