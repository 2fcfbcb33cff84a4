/*
 * Creates the RssiJsonAdapter that DependencyRegistry returns for CellSignal; it is built at most
 * once, when getAdapter(CellSignal.class) first reads the lazy.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RssiJsonAdapterFactory extends Lambda<RssiJsonAdapter> implements Function0<RssiJsonAdapter> {
    public static final RssiJsonAdapterFactory INSTANCE = new RssiJsonAdapterFactory();

    RssiJsonAdapterFactory() {
        super(0);
    }

    @Override
    public final RssiJsonAdapter invoke() {
        return new RssiJsonAdapter();
    }
}
