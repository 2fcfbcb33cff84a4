/*
 * Builds a cell reconnection detector over a new cell data repository for a given context, reached
 * through the static companion.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellDataEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CellDataRepositoryFactory {

    public static final CellDataRepositoryFactoryCompanion companion = new CellDataRepositoryFactoryCompanion(null);

    public static final class CellDataRepositoryFactoryCompanion {

        private CellDataRepositoryFactoryCompanion() {
        }

        /**
         * The marker argument is ignored, and null is enough, as the companion field's initializer
         * shows.
         */
        public CellDataRepositoryFactoryCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Nothing is cached: each call creates a new repository and a new detector.
         */
        public final CellReconnectionDetector<CellDataEntity> createCellDataRepository(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The message handler is the detector's default one, which does nothing.
            return new CellReconnectionDetector<>(new CellDataRepository(context), message -> kotlin.Unit.INSTANCE);
        }
    }
}
