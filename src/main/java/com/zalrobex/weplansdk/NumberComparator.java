/*
 * Orders values by casting each one to Number and comparing their double values. Arguments that
 * are not Numbers fail with ClassCastException.
 */
package com.zalrobex.weplansdk;

import java.util.Comparator;

public final class NumberComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        Number en1 = (Number) t1;
        Number en2 = (Number) t2;
        return kotlin.comparisons.ComparisonsKt.compareValues(en1.doubleValue(), en2.doubleValue());
    }
}
