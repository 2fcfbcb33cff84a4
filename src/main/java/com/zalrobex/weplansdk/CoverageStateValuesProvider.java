/*
 * Function that returns every CoverageState constant as a list in declaration order; CoverageState
 * uses its single instance as a lazy initializer.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CoverageStateValuesProvider extends Lambda<List<? extends CoverageState>> implements Function0<List<? extends CoverageState>> {
    public static final CoverageStateValuesProvider instance = new CoverageStateValuesProvider();
    CoverageStateValuesProvider() {
        super(0);
    }

    @Override
    public final List<CoverageState> invoke() {
        // The list is built from a fresh values() array on each invoke.
        return ArraysKt.toList(CoverageState.values());
    }
}
