/*
 * Compares stored subscription records by creation time in milliseconds, casting each argument to
 * SessionInfo.
 */
package com.zalrobex.weplansdk;

import java.util.Comparator;

/**
 * Orders subscriptions by creation date, newest first.
 */
public final class SubscriptionCreationComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // The arguments are passed in reverse, so a record at 2000 ms sorts before one at 1000 ms.
        return kotlin.comparisons.ComparisonsKt.compareValues(((SessionInfo) b).getCreationDate().getMillis(),
                ((SessionInfo) a).getCreationDate().getMillis());
    }
}
