/*
 * Chooses which period repository to hand out for an app mode, a period type or a period class:
 * prepaid maps to PrepaidPeriodRepository over ResetDataSourceRoom, postpaid to
 * PostpaidPeriodRepository over PeriodicityDataSourceRoom. The static methods on the outer class
 * forward to the Companion singleton, which does the work; the Class-based overload exists only on
 * Companion. Every call builds a fresh repository and data source. When the app mode has no period
 * mode, or the class is not a known one, an EmptyPeriodRepository is returned instead of null.
 */
package com.zalrobex.phonestats.repository.period;

import android.content.Context;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.mode.AppMode;
import com.zalrobex.phonestats.domain.period.Period;
import com.zalrobex.phonestats.domain.period.PeriodRepository;
import com.zalrobex.phonestats.domain.period.postpaid.Periodicity;
import com.zalrobex.phonestats.domain.period.postpaid.PostpaidRepository;
import com.zalrobex.phonestats.domain.period.prepaid.PrepaidRepository;
import com.zalrobex.phonestats.domain.period.prepaid.Reset;
import com.zalrobex.phonestats.repository.database.room.datasource.PeriodicityDataSourceRoom;
import com.zalrobex.phonestats.repository.database.room.datasource.ResetDataSourceRoom;
import com.zalrobex.utils.date.WeplanInterval;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

public final class PeriodRepositoryFactory {

    public static PostpaidRepository getPostpaidRepository(Context context) {
        return Companion.getPostpaidRepository(context);
    }

    public static PrepaidRepository getPrepaidRepository(Context context) {
        return Companion.getPrepaidRepository(context);
    }

    public static <T> PeriodRepository<T> getRepository(Context context, AppMode.Period<T> type) {
        return Companion.getRepository(context, type);
    }

    public static PeriodRepository<Object> getRepository(Context context, AppMode app) {
        return Companion.getRepository(context, app);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Fallback repository with no periods, returned when the app mode has no current period
         * mode or the requested class is not recognised.
         */
        private static final class EmptyPeriodRepository<T> implements PeriodRepository<T> {

            @Override
            public WeplanInterval getCurrentPeriod(DataType dataType) {
                // Uses the interface's default implementation with this instance as receiver, the
                // same pattern the concrete repositories follow.
                return PeriodRepository.DefaultImpls.getCurrentPeriod(this, dataType);
            }

            @Override
            public List<Period<T>> getPeriods(DataType dataType, WeplanInterval interval) {
                // The result is the same for any data type or interval, and
                // Collections.emptyList() is immutable, so callers must not add to it.
                List<Period<T>> emptyList = Collections.emptyList();
                Intrinsics.checkExpressionValueIsNotNull(emptyList, "Collections.emptyList()");
                return emptyList;
            }

            @Override
            public Future<Unit> getPeriods(DataType dataType, WeplanInterval interval,
                    Function1<? super List<? extends Period<T>>, Unit> results) {
                return PeriodRepository.DefaultImpls.getPeriods(this, dataType, interval, results);
            }

        }

        private Companion() {
        }

        public final PostpaidRepository getPostpaidRepository(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new PostpaidPeriodRepository(new PeriodicityDataSourceRoom(context));
        }

        public final PrepaidRepository getPrepaidRepository(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new PrepaidPeriodRepository(new ResetDataSourceRoom(context));
        }

        public final <T> PeriodRepository<T> getRepository(Context context, AppMode.Period<T> type) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(type, "type");
            // Prepaid and Postpaid are compared as singleton instances; the unchecked cast relies
            // on the caller's T matching the period type of the repository selected.
            if (Intrinsics.areEqual(type, AppMode.Period.Prepaid.INSTANCE)) {
                return (PeriodRepository<T>) new PrepaidPeriodRepository(new ResetDataSourceRoom(context));
            }
            if (Intrinsics.areEqual(type, AppMode.Period.Postpaid.INSTANCE)) {
                return (PeriodRepository<T>) new PostpaidPeriodRepository(new PeriodicityDataSourceRoom(context));
            }
            // Any other AppMode.Period value ends here with NoWhenBranchMatchedException, unlike
            // the Class-based overload, which falls back to an empty repository.
            throw new NoWhenBranchMatchedException();
        }

        public final PeriodRepository<Object> getRepository(Context context, AppMode app) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(app, "app");
            PeriodRepository periodRepository;
            // A null period mode yields EmptyPeriodRepository; a non-null one goes through the
            // type-based overload, so an unknown mode throws there instead of falling back.
            AppMode.Period currentPeriodMode = app.getCurrentPeriodMode();
            if (currentPeriodMode != null)
                periodRepository = PeriodRepositoryFactory.Companion.getRepository(context, currentPeriodMode);
            else
                periodRepository = null;
            return periodRepository != null ? periodRepository : new EmptyPeriodRepository();
        }

        /**
         * Selects by class: Periodicity gives the postpaid repository, Reset the prepaid one, and
         * any other class, for example String.class, gets an EmptyPeriodRepository rather than an
         * exception.
         */
        public final <T> PeriodRepository<T> getRepository(Context context, Class<T> clazz) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(clazz, "clazz");
            if (Intrinsics.areEqual(clazz, Periodicity.class)) {
                return (PeriodRepository<T>) new PostpaidPeriodRepository(new PeriodicityDataSourceRoom(context));
            } else if (Intrinsics.areEqual(clazz, Reset.class)) {
                return (PeriodRepository<T>) new PrepaidPeriodRepository(new ResetDataSourceRoom(context));
            } else {
                return new EmptyPeriodRepository<>();
            }
        }


    }
}
