/*
 * Orders secondary cells by channel number, lowest first.
 */
package com.zalrobex.weplansdk;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ChannelComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t2, T t3) {
        // Serves as the middle key in CellListAdapter's sort; because of the casts, only
        // SecondaryCell elements are accepted.
        return ComparisonsKt.compareValues(Integer.valueOf(((SecondaryCell) t2).getCellInfo().getChannel()), Integer.valueOf(((SecondaryCell) t3).getCellInfo().getChannel()));
    }
}
