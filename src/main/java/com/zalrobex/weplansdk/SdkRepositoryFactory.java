/*
 * Exposes one static helper whose create method builds a new call KPI repository over a new data
 * source for the given context on each call.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class SdkRepositoryFactory {

    public static final SdkRepositoryFactoryHelper companion = new SdkRepositoryFactoryHelper(null);

    public static final class SdkRepositoryFactoryHelper {

        public SdkRepositoryFactoryHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // The public marker constructor only chains to the private one, which lets the static
            // field build the sole helper with a null marker.
            this();
        }

        private SdkRepositoryFactoryHelper() {
        }

        public final CellSource create(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            return new CallKpiRepository(new CallKpiDataSource(context));
        }
    }
}
