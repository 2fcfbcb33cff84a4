/*
 * Builds the limit repository by wiring a Room-backed data source and a Retrofit API client
 * pointed at BuildConfig.API_URL into a new LimitRepository. The static method forwards to the
 * shared Companion instance, and each call creates new objects rather than reusing earlier ones.
 */
package com.zalrobex.phonestats.repository.limit;

import android.content.Context;

import com.zalrobex.phonestats.api.RetrofitApiCall;
import com.zalrobex.phonestats.repository.database.room.datasource.LimitDataSourceRoom;
import com.zalrobex.sdk.core.BuildConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LimitRepositoryFactory {

    public static com.zalrobex.phonestats.domain.limit.LimitRepository getLimitRepository(Context context) {
        return Companion.getLimitRepository(context);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final com.zalrobex.phonestats.domain.limit.LimitRepository getLimitRepository(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The cast drops the type argument so that the Room source fits the LimitDataSource
            // parameter.
            return new LimitRepository(context, (LimitDataSource) new LimitDataSourceRoom(context), new RetrofitApiCall(BuildConfig.API_URL));
        }
    }
}
