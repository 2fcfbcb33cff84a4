/*
 * Maps MobilityStat to its readable name for storage and back through MobilityStat.Companion.get;
 * null stays null both ways.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.MobilityStat;

public final class MobilityStatConverter {
    public final String from(MobilityStat mobilityStat) {
        return mobilityStat == null ? null : mobilityStat.getReadableName();
    }

    public final MobilityStat to(String str) {
        return str == null ? null : MobilityStat.Companion.get(str);
    }
}
