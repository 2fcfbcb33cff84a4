/*
 * Offers a factory whose create builds a new MobileSyncPreferences from a context and a preference
 * store and returns it as a Switchable, one fresh instance per call; both arguments throw when
 * null.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SessionFactories {
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Switchable create(Context context, PreferenceStore preferenceStore) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(preferenceStore, "preferences");
            return new MobileSyncPreferences(context, preferenceStore);
        }
    }
}
