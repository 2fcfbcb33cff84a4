/*
 * Holds one process-wide CellSourceProvider, created on first request and cached in a static
 * field.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryProvider {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    private RepositoryProvider() {
    }
    private static CellSourceProvider cachedRepository;

    public final CellSourceProvider getOrCreateRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Once a provider is cached, the context argument is ignored and the same
        // DataRepositoryProvider is returned.
        CellSourceProvider tmpRepository = cachedRepository;
        if (tmpRepository != null) {
            return tmpRepository;
        }

        CellSourceProvider cellSourceProvider = new DataRepositoryProvider(context);
        cachedRepository = cellSourceProvider;

        return cellSourceProvider;
    }
}
