/*
 * Static Companion factory that builds an AppConsumptionRepository from an SdkFactory2 instance
 * and a SimInfoProvider, both created from the same Context, and returns it as a
 * DataConsumptionSource.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceStateFactory {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public final DataConsumptionSource createServiceState(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // A new SimInfoProvider and a new repository are built on every call.
            return new AppConsumptionRepository(SdkFactory2.Companion.create(context), new SimInfoProvider(context), null, 4, null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
