/*
 * A shared zero-argument factory whose invoke builds a new CellDataManager.CellDataDb on each
 * call. CellDataManager passes it to LazyKt.lazy so the store is created only on first use.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CellDataDbFactory extends Lambda<CellDataManager.CellDataDb> implements Function0<CellDataManager.CellDataDb> {
    public static final CellDataDbFactory INSTANCE = new CellDataDbFactory();

    CellDataDbFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final CellDataManager.CellDataDb invoke() {
        return new CellDataManager.CellDataDb();
    }
}
