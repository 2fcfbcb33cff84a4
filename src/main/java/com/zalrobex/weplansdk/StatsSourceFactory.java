/*
 * Creates a ProviderHolder for a context by wrapping a new PowerStateProvider in a
 * DeviceScreenStatusSensor. The shared Companion does the work and the static createSource
 * forwards to it. Both paths build fresh objects on every call, so callers that need one shared
 * source must keep it themselves.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatsSourceFactory {
    public static final class Companion {

        public final ProviderHolder createSource(Context context) {
            return new DeviceScreenStatusSensor(new PowerStateProvider(context));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * The static form of Companion.createSource, for Kotlin callers.
     */
    public static ProviderHolder createSource(Context context) {
        return Companion.createSource(context);
    }
}
