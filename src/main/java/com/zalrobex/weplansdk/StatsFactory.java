/*
 * Through its Companion, creates a CellSnapshotRepository backed by a ping snapshot data source
 * for a given Context.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StatsFactory {
    public static final FactoryCompanion Companion = new FactoryCompanion(null);

    public static final class FactoryCompanion {

        /**
         * The static Companion field calls this constructor with null, and it delegates to the
         * private constructor.
         */
        public FactoryCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private FactoryCompanion() {
        }

        @NotNull
        public final CellSnapshotRepository create(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Each call builds a new repository and data source. Nothing is cached between calls.
            return new PingSnapshotRepository(new PingSnapshotDataSource(context));
        }
    }

    public StatsFactory() {
    }
}
