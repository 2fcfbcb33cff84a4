/*
 * Orders secondary cells by physical cell id, lowest first.
 */
package com.zalrobex.weplansdk;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CellIdComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t2, T t3) {
        // Both arguments are cast to SecondaryCell, so any other element type throws
        // ClassCastException.
        return ComparisonsKt.compareValues(Integer.valueOf(((SecondaryCell) t2).getCellInfo().getPhysicalCellId()), Integer.valueOf(((SecondaryCell) t3).getCellInfo().getPhysicalCellId()));
    }
}
