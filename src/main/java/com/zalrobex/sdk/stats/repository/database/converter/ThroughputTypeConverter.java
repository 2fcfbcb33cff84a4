/*
 * Maps ThroughputType to its readable name for storage and back through
 * ThroughputType.Companion.get; null stays null in either direction.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.throughput.ThroughputType;

public final class ThroughputTypeConverter {
    public final String from(ThroughputType throughputType) {
        return throughputType == null ? null : throughputType.getReadableName();
    }

    public final ThroughputType to(String str) {
        return str == null ? null : ThroughputType.Companion.get(str);
    }
}
