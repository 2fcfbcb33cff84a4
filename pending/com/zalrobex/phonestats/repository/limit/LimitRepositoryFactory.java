package com.zalrobex.phonestats.repository.limit;

import android.content.Context;

import com.zalrobex.phonestats.repository.database.room.datasource.LimitDataSourceRoom;

import g.y.d.g_2;
import g.y.d.i_2;

public final class LimitRepositoryFactory {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {

        }

        public Companion(g_2 marker) {
            this();
        }

        public final com.zalrobex.phonestats.domain.limit.LimitRepository getLimitRepository(Context context) {
            i_2.f(context, "context");
            // Each call builds a new repository and Room source from the context. The raw cast
            // drops LimitDataSource's type argument.
            return new LimitRepository(context, (LimitDataSource) new LimitDataSourceRoom(context));
        }
    }
}
