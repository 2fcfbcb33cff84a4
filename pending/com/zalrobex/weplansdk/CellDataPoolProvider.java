package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory run once by CellDataCompanion's lazy holder to build the CellData2 serializer from
 * GsonProvider.
 */
final class CellDataPoolProvider extends Lambda implements Function0<Serializer<CellData2>> {
    public static final CellDataPoolProvider INSTANCE = new CellDataPoolProvider();

    CellDataPoolProvider() {
        super(0);
    }

    @Override
    public final Serializer<CellData2> invoke() {
        return GsonProvider.instance.createSerializer(CellData2.class);
    }
}
