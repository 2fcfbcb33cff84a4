package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventSourceFactoryHolder {

    public static final Factory factory = new Factory(null);

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a new listener and profile repository on every call. The same preference store
         * backs both the profile repository and the data source.
         */
        public final ThroughputSnapshotRepository createEventSource(Context context, PreferenceStore preferenceStore) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(preferenceStore, "preferences");
            ThroughputListener throughputListenerImpl = (ThroughputListener) (new ThroughputListenerImpl(context));
            ThroughputProfileRepository throughputProfileRepository = new ThroughputProfileRepository(preferenceStore);
            return (ThroughputSnapshotRepository) (new ThroughputDataSource(throughputListenerImpl, throughputProfileRepository, preferenceStore));
        }
    }
}
