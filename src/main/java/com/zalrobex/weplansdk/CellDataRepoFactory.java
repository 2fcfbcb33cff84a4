/*
 * A shared zero-argument factory whose invoke builds a new CellDataManager.CellDataRepo on each
 * call. CellDataManager wraps it in a lazy so the store is created only when first needed.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CellDataRepoFactory extends Lambda<CellDataManager.CellDataRepo> implements Function0<CellDataManager.CellDataRepo> {
    public static final CellDataRepoFactory INSTANCE = new CellDataRepoFactory();

    CellDataRepoFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final CellDataManager.CellDataRepo invoke() {
        return new CellDataManager.CellDataRepo();
    }
}
