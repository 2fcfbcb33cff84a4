/*
 * Maps NetworkStat to its readable name for storage and back through NetworkStat.Companion.get;
 * null stays null both ways.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.NetworkStat;

public final class NetworkStatConverter {
    public final String from(NetworkStat networkStat) {
        return networkStat == null ? null : networkStat.getReadableName();
    }

    public final NetworkStat to(String str) {
        return str == null ? null : NetworkStat.Companion.get(str);
    }
}
