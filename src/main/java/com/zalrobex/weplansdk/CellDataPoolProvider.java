package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory run once by CellDataCompanion's lazy holder to build the ServiceStateInfo serializer from
 * GsonProvider.
 */
final class CellDataPoolProvider extends Lambda<Serializer<ServiceStateInfo>> implements Function0<Serializer<ServiceStateInfo>> {
    public static final CellDataPoolProvider INSTANCE = new CellDataPoolProvider();

    CellDataPoolProvider() {
        super(0);
    }

    @Override
    public final Serializer<ServiceStateInfo> invoke() {
        return GsonProvider.instance.createSerializer(ServiceStateInfo.class);
    }
}
