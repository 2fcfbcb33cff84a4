/*
 * Maps CoverageStat to its readable name for storage and back through CoverageStat.Companion.get;
 * null stays null both ways.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.CoverageStat;

public final class CoverageStatConverter {
    public final String from(CoverageStat coverageStat) {
        return coverageStat == null ? null : coverageStat.getReadableName();
    }

    public final CoverageStat to(String str) {
        return str == null ? null : CoverageStat.Companion.get(str);
    }
}
