/*
 * Provides the CellHintsConfig serializer for DependencyRegistry: invoke returns a new
 * CellSettingsSerializer2, and because the lazy invokes it at most once, all callers share that
 * object.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellSettingsSerializer2Factory extends Lambda<CellSettingsSerializer2> implements Function0<CellSettingsSerializer2> {
    public static final CellSettingsSerializer2Factory INSTANCE = new CellSettingsSerializer2Factory();

    CellSettingsSerializer2Factory() {
        super(0);
    }

    @Override
    public final CellSettingsSerializer2 invoke() {
        return new CellSettingsSerializer2();
    }
}
