/*
 * Stores CellTypeStat as its integer type rather than its name, and reads it back through the int
 * overload of Companion.get; null stays null.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

public final class CellTypeValueConverter {
    public final Integer from(CellTypeStat cellTypeStat) {
        return cellTypeStat == null ? null : Integer.valueOf(cellTypeStat.getType());
    }

    public final CellTypeStat to(Integer num) {
        return num == null ? null : CellTypeStat.Companion.get(num.intValue());
    }
}
