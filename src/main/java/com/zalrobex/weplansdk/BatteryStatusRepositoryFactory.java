/*
 * Builds the battery status aggregator through the static Companion singleton. The given Context
 * goes into a BatteryDataSource, which is wrapped in a BatteryDataAggregator typed to
 * BatteryStatusEntity.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.BatteryStatusEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryStatusRepositoryFactory {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call creates a new source and a new aggregator, and nothing is cached; a null
         * context fails the check before anything is built.
         */
        public final BatteryDataAggregator<BatteryStatusEntity> createBatteryStatusRepository(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new BatteryDataAggregator<>(new BatteryDataSource(context));
        }
    }
}
