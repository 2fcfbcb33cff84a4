/*
 * Zero-argument supplier that builds a new CellSettingsSerializer on each invoke.
 * RepositoryRegistry wraps INSTANCE lazily and serves the result for CellScanSettings.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellScanSettingsAdapterFactory extends Lambda<CellSettingsSerializer> implements Function0<CellSettingsSerializer> {
    public static final CellScanSettingsAdapterFactory INSTANCE = new CellScanSettingsAdapterFactory();

    CellScanSettingsAdapterFactory() {
        super(0);
    }

    @Override
    public final CellSettingsSerializer invoke() {
        return new CellSettingsSerializer();
    }
}
