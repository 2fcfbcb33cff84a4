/*
 * Maps NrStateStat to its readable name for storage and back through NrStateStat.Companion.get;
 * null stays null both ways.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.NrStateStat;

public final class NrStateConverter {
    public final String from(NrStateStat nrStateStat) {
        return nrStateStat == null ? null : nrStateStat.getReadableName();
    }

    public final NrStateStat to(String str) {
        return str == null ? null : NrStateStat.Companion.get(str);
    }
}
