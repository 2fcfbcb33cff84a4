/*
 * Supplies the cell stat repository, building one CellStatDataRepository from the captured context
 * when first requested.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.stats.repository.sdk.SdkRepositoryProvider;
import com.zalrobex.sdk.stats.repository.sdk.cell.CellStatRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SdkCellStatRepositoryProvider implements SdkRepositoryProvider {

    private final Lazy cellStatRepository$delegate;

    public SdkCellStatRepositoryProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Lazy, so construction does no work, and every getCellStatRepository call returns the
        // same instance. Kotlin's default lazy mode also makes concurrent first calls build it
        // only once.
        this.cellStatRepository$delegate = LazyKt.lazy(new Function0<CellStatDataRepository>() {
            @Override
            public final CellStatDataRepository invoke() {
                return new CellStatDataRepository(context, null, 2, null);
            }
        });
    }

    private final CellStatRepository getCellStatRepositoryInstance() {
        return (CellStatRepository) this.cellStatRepository$delegate.getValue();
    }

    @Override
    public CellStatRepository getCellStatRepository() {
        return getCellStatRepositoryInstance();
    }
}
