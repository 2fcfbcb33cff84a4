package com.zalrobex.weplansdk;

import android.content.Context;

/**
 * Factory for the installed-apps provider.
 */
public final class SdkFactory2 {
    public static final SdkFactoryCompanion Companion = new SdkFactoryCompanion(null);

    public static final class SdkFactoryCompanion {
        private SdkFactoryCompanion() {
        }

        /**
         * The argument is ignored; this only delegates to the private constructor.
         */
        public SdkFactoryCompanion(kotlin.jvm.internal.DefaultConstructorMarker g_2) {
            this();
        }

        public final CellGroupingProvider create(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            // Every call builds a new provider; nothing is cached.
            return new InstalledAppsProvider(new ApplicationInfoSource(context), ProviderFactory.Companion.createProvider(context), 5);
        }
    }
}
