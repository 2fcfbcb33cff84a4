/*
 * Builds an AppModeRepository backed by the Room data source; the static method forwards to the
 * singleton Companion, so both entry points behave identically.
 */
package com.zalrobex.phonestats.repository.mode;

import android.content.Context;

import com.zalrobex.phonestats.domain.mode.AppModeRepository;
import com.zalrobex.phonestats.repository.database.room.datasource.AppModelDataSourceRoom;

import kotlin.jvm.internal.Intrinsics;

public final class AppModeRepositoryFactory {

    public static AppModeRepository getRepository(Context context) {
        return Companion.getRepository(context);
    }

    public final static Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final AppModeRepository getRepository(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // A new repository and Room data source are made on every call and nothing is cached,
            // so callers wanting shared state must keep the returned instance.
            return new AppModeDataRepository((AppModeDataSource) new AppModelDataSourceRoom(context));
        }
    }
}
