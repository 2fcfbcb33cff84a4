/*
 * Builds the carrier repository: the static create and Companion.create both return a new
 * DefaultCarrierRepository over a CarrierCellDataSourceRoom made from the context. Nothing is
 * cached here, so each call makes a fresh repository and data source object.
 */
package com.zalrobex.sdk.stats.repository.carrier;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.carrier.CarrierRepository;
import com.zalrobex.sdk.stats.repository.carrier.database.datasource.CarrierCellDataSourceRoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CarrierRepositoryFactory {
    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static CarrierRepository create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CarrierRepository create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The Room data source is cast to the CarrierCellInfoDataSource type that the
            // repository constructor takes.
            return new DefaultCarrierRepository((CarrierCellInfoDataSource) new CarrierCellDataSourceRoom(context));
        }
    }
}
