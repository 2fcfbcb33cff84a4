/*
 * Zero-argument Kotlin function object whose invoke lists every CoverageNetworkType constant in
 * declaration order. CoverageNetworkType's static initializer hands the shared INSTANCE to
 * LazyKt.lazy.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EntriesProvider extends Lambda<List<? extends CoverageNetworkType>> implements Function0<List<? extends CoverageNetworkType>> {
    public static final EntriesProvider INSTANCE = new EntriesProvider();

    EntriesProvider() {
        // Arity 0 matches the Function0 interface.
        super(0);
    }

    @Override
    public final List<CoverageNetworkType> invoke() {
        return ArraysKt.toList(CoverageNetworkType.values());
    }
}
