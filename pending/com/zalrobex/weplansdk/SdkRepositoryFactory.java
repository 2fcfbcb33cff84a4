package com.zalrobex.weplansdk;

import android.content.Context;

public final class SdkRepositoryFactory {

    /**
     * Shared helper instance, built through the constructor that takes an ignored argument.
     */
    public static final SdkRepositoryFactoryHelper companion = new SdkRepositoryFactoryHelper(null);

    public static final class SdkRepositoryFactoryHelper {

        public SdkRepositoryFactoryHelper(g.y.d.g_2 marker) {
            this();
        }

        private SdkRepositoryFactoryHelper() {
        }

        public final CellSource create(Context context) {
            g.y.d.i_2.e(context, "context");
            // Each call builds a new data source and repository around the given context.
            return new CallKpiRepository(new CallKpiDataSource(context));
        }
    }
}
