package com.zalrobex.phonestats.domain.data.filter;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class DataFilterKt {

    // Maps every element with the selector and adds up the resulting values.
    static final <T> long sumByLong(List<? extends T> receiver, Function1<? super T, Long> selector) {
        // Selector results are collected first, then summed from the last to the first; an empty
        // list yields 0.
        ArrayList<Long> values = new ArrayList<>(receiver.size());
        for (T element : receiver) {
            values.add(((Number) selector.invoke(element)).longValue());
        }
        long sum = 0;
        ListIterator<Long> iterator = values.listIterator(values.size());
        while (iterator.hasPrevious()) {
            sum += iterator.previous();
        }
        return sum;
    }
}
