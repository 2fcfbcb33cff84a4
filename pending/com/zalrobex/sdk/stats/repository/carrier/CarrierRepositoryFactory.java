package com.zalrobex.sdk.stats.repository.carrier;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.carrier.CarrierRepository;
import com.zalrobex.sdk.stats.repository.carrier.database.datasource.CarrierCellDataSourceRoom;

import g.y.d.g_2;
import g.y.d.i_2;

public final class CarrierRepositoryFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(g_2 marker) {
            this();
        }

        /**
         * Builds a new repository and a new CarrierCellDataSourceRoom on every call; the
         * repository holds no state beyond that data source.
         */
        public final CarrierRepository create(Context context) {
            i_2.e(context, "context");
            return new DefaultCarrierRepository(new CarrierCellDataSourceRoom(context));
        }
    }
}
