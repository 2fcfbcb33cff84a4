/*
 * A companion-style holder whose createStorage builds a new UsageStatsProvider from a Context on
 * each call and returns it as a ValueProvider.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class SyncFactory {
    /**
     * The null marker picks the synthetic constructor, which lets this outer class build the
     * companion even though the no-argument constructor is private.
     */
    public static final SyncFactoryImpl Companion = new SyncFactoryImpl(null);

    public static final class SyncFactoryImpl {

        private SyncFactoryImpl() {
        }

        public final ValueProvider createStorage(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new UsageStatsProvider(context);
        }

        /**
         * The marker argument is ignored. This constructor only delegates to the private one.
         */
        public SyncFactoryImpl(DefaultConstructorMarker marker) {
            this();
        }
    }
}
