/*
 * Maps CellTypeStat to its readable name for storage and back through CellTypeStat.Companion.get;
 * null stays null both ways.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

public final class CellTypeStatConverter {
    public final String from(CellTypeStat cellTypeStat) {
        return cellTypeStat == null ? null : cellTypeStat.getReadableName();
    }

    public final CellTypeStat to(String str) {
        return str == null ? null : CellTypeStat.Companion.get(str);
    }
}
