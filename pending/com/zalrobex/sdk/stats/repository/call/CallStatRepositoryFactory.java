package com.zalrobex.sdk.stats.repository.call;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.domain.call.CallStatsRepository;
import com.zalrobex.sdk.stats.repository.database.datasource.CallDataSourceRoom;

import g.y.d.g_2;
import g.y.d.i_2;

public final class CallStatRepositoryFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(g_2 marker) {
            this();
        }

        /**
         * Each call builds a new repository over a new CallDataSourceRoom made from the given
         * context; nothing is cached here, so callers should keep the result.
         */
        public final CallStatsRepository<CallStat> create(Context context) {
            i_2.e(context, "context");
            return new DefaultCallStatRepository<>(new CallDataSourceRoom(context));
        }
    }
}
