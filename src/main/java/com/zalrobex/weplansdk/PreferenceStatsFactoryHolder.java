package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStatsFactoryHolder {

    public static final Factory factory = new Factory(null);

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a new AppStatsRepository on every call. The AppStatsStore is backed by the preference
         * store the caller passes in.
         */
        public final AppStatsRepository createStatsSource(Context context, PreferenceStore preferenceStore) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(preferenceStore, "preferences");
            return new AppStatsRepository(context, RepositoryProviderKt.getRepository(context).getSdkAccountRepository(), EventDetectorProviderKt.getEventDetectorProvider(context).getNetworkStateDetector(), RepositoryProviderKt.getRepository(context).getDataConsumptionSource(), RepositoryProviderKt.getRepository(context).getLocationSource(), (AppStatsStore) (new AppStatsStore(preferenceStore)));
        }
    }
}
