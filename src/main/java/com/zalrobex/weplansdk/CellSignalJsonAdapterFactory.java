/*
 * Creates the CellSignalJsonAdapter registered under WcdmaSignalStrength in DependencyRegistry;
 * Kotlin's lazy invokes this no-argument lambda on the first WcdmaSignalStrength lookup only.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellSignalJsonAdapterFactory extends Lambda<CellSignalJsonAdapter> implements Function0<CellSignalJsonAdapter> {
    public static final CellSignalJsonAdapterFactory INSTANCE = new CellSignalJsonAdapterFactory();

    CellSignalJsonAdapterFactory() {
        super(0);
    }

    @Override
    public final CellSignalJsonAdapter invoke() {
        return new CellSignalJsonAdapter();
    }
}
