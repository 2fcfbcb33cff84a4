/*
 * Maps ConnectionStat to its readable name for storage and back through
 * ConnectionStat.Companion.get; null stays null in either direction.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.ConnectionStat;

public final class ConnectionConverter {
    public final String from(ConnectionStat connectionStat) {
        return connectionStat == null ? null : connectionStat.getReadableName();
    }

    public final ConnectionStat to(String str) {
        return str == null ? null : ConnectionStat.Companion.get(str);
    }
}
