/*
 * Static Companion factory that wraps a PreferenceStore in a new TriggerRepository and exposes it
 * only as a CellEventSource.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceRepositoryFactory {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CellEventSource createPreferenceRepository(PreferenceStore preferencesManager) {
            Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
            // Returns a fresh repository per call, backed by whichever store is passed.
            return new TriggerRepository(preferencesManager);
        }
    }
}
