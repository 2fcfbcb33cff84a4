/*
 * Stores AppMode.Type as its int value and maps a stored int back through
 * AppMode.Type.Companion.get.
 */
package com.zalrobex.phonestats.repository.database.room.converter;

import com.zalrobex.phonestats.domain.mode.AppMode;

public final class AppModeConverter {
    public final int fromAppModeType(AppMode.Type type) {
        return type.getValue();
    }

    public final AppMode.Type toAppModeType(int value) {
        return AppMode.Type.Companion.get(value);
    }
}
