/*
 * Creates a periodic record repository by wrapping a new PeriodicRecordDataSource for the given
 * context in a ScreenEventAggregator on each call.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class PeriodicRecordRepositoryFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        public final PeriodicRecordRepository create(Context context) {
            return new ScreenEventAggregator<>(new PeriodicRecordDataSource(context));
        }
    }
}
