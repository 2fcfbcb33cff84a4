/*
 * Builds the coverage time repository: a DefaultCoverageTimeStatRepository with the Hourly
 * aggregation, backed by a Room data source made from the given context. The static create and
 * Companion.create give the same result, and each call returns a new repository with its own data
 * source.
 */
package com.zalrobex.sdk.stats.repository.coverage;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStatRepository;
import com.zalrobex.sdk.stats.domain.model.Aggregation;
import com.zalrobex.sdk.stats.repository.database.datasource.CoverageTimeDataSourceRoom;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoverageTimeRepositoryFactory {
    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static CoverageTimeStatRepository<CoverageTimeStat> create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Hourly is the aggregation that add() uses to map each stat's date before it looks for an
         * existing record, so changing it changes which stats merge into one row.
         */
        public final CoverageTimeStatRepository<CoverageTimeStat> create(Context context) {
            return new DefaultCoverageTimeStatRepository(Aggregation.Hourly.INSTANCE, new CoverageTimeDataSourceRoom(context));
        }
    }

}
