/*
 * Builds the call statistics repository: the static create and Companion.create both return a
 * DefaultCallStatRepository backed by a Room-based CallDataSourceRoom made from the given context.
 * Nothing is cached here, so each call makes a new repository and a new data source.
 */
package com.zalrobex.sdk.stats.repository.call;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.domain.call.CallStatsRepository;
import com.zalrobex.sdk.stats.repository.database.datasource.CallDataSourceRoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallStatRepositoryFactory {
    /**
     * Single shared holder of the create logic; the static create forwards to it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static CallStatsRepository<CallStat> create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CallStatsRepository<CallStat> create(Context context) {
            // Throws at once, naming the parameter, if context is null.
            Intrinsics.checkNotNullParameter(context, "context");
            return new DefaultCallStatRepository(new CallDataSourceRoom(context));
        }
    }
}
