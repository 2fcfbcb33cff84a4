/*
 * Builds an alert limit repository backed by Room storage for the given Context. The static method
 * forwards to the shared Companion instance, and each call constructs a new data source and
 * repository.
 */
package com.zalrobex.phonestats.repository.limit.alert_limit;

import android.content.Context;

import com.zalrobex.phonestats.repository.database.room.datasource.AlertLimitDataSourceRoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlertLimitRepositoryFactory {

    public static com.zalrobex.phonestats.domain.limit.alert.AlertLimitRepository getLimitRepository(Context context) {
        return Companion.getLimitRepository(context);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {

        }

        /**
         * The marker argument is ignored. This constructor only delegates to the private one, and
         * the static Companion field uses it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final com.zalrobex.phonestats.domain.limit.alert.AlertLimitRepository getLimitRepository(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new AlertLimitRepository(new AlertLimitDataSourceRoom(context));
        }
    }
}
