/*
 * Orders secondary cells by cell type in descending order.
 */
package com.zalrobex.weplansdk;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingSignalComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t2, T t3) {
        // The arguments are passed second before first, which reverses the natural order of the
        // cell type.
        return ComparisonsKt.compareValues(((SecondaryCell) t3).getCellInfo().getCellType(), ((SecondaryCell) t2).getCellInfo().getCellType());
    }
}
