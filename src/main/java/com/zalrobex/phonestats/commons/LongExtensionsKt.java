package com.zalrobex.phonestats.commons;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class LongExtensionsKt {

/**
 * An empty list gives 0, and an overflowing total wraps silently.
 */
public static final <T> long sumByLong(List<? extends T> $this$sumByLong, Function1<? super T, Long> selector) {
        Iterable<? extends T> items = $this$sumByLong;
        long sum = 0L;
        // All values are collected before summing, so selector runs once per item, in list order.
        ArrayList<Long> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<? extends T> iterator = items.iterator();
        while (iterator.hasNext()) {
                T item = iterator.next();
                // A null from selector throws here.
                values.add(Long.valueOf(((Number) selector.invoke(item)).longValue()));
        }
        // values are added up from the last one to the first one
        if (!values.isEmpty()) {
                ListIterator<Long> reverseIterator = values.listIterator(values.size());
                while (reverseIterator.hasPrevious()) {
                        sum += reverseIterator.previous().longValue();
                }
        }
        return sum;
}

/**
 * An empty list gives 0. Float addition rounds, so changing the summing order can change the
 * result slightly.
 */
public static final <T> float sumByFloat(List<? extends T> $this$sumByFloat, Function1<? super T, Float> selector) {
        Iterable<? extends T> items = $this$sumByFloat;
        float sum = 0.0f;
        ArrayList<Float> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<? extends T> iterator = items.iterator();
        while (iterator.hasNext()) {
                T item = iterator.next();
                values.add(Float.valueOf(((Number) selector.invoke(item)).floatValue()));
        }
        // values are added up from the last one to the first one
        if (!values.isEmpty()) {
                ListIterator<Float> reverseIterator = values.listIterator(values.size());
                while (reverseIterator.hasPrevious()) {
                        sum += reverseIterator.previous().floatValue();
                }
        }
        return sum;
}

}
