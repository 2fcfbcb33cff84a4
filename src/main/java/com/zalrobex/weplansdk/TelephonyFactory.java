/*
 * Builds a KpiSettingsSource as an AppUsageAggregator over a TelephonyManagerWrapper and a
 * function that supplies operator information.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TelephonyFactory {
    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        /**
         * Function that holds a TelephonyRepository and asks it for operator info on each
         * invocation, so the aggregator sees the current value of the repository rather than one
         * captured at creation.
         */
        static final class TelephonyRepositoryGetter extends Lambda<OperatorInfo> implements Function0<OperatorInfo> {
            final TelephonyRepository $telephonyRepository;

            TelephonyRepositoryGetter(TelephonyRepository $telephonyRepository) {
                super(0);
                this.$telephonyRepository = $telephonyRepository;
            }

            @Override
            public final OperatorInfo invoke() {
                return this.$telephonyRepository.getOperatorInfo();
            }
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final KpiSettingsSource create(Context context, TelephonyRepository telephonyRepository) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(telephonyRepository, "telephonyRepository");
            // A fresh wrapper and aggregator are created on every call, and both arguments must be
            // non-null.
            TelephonyManagerWrapper telephonyManagerWrapper = new TelephonyManagerWrapper(context);
            return new AppUsageAggregator(telephonyManagerWrapper, new TelephonyRepositoryGetter(telephonyRepository));
        }
    }
}
