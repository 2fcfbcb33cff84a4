/*
 * Maps RingerModeStat to its readable name for storage and back through
 * RingerModeStat.Companion.get; null stays null in either direction.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.RingerModeStat;

public final class RingerModeStatConverter {
    public final String from(RingerModeStat ringerModeStat) {
        return ringerModeStat == null ? null : ringerModeStat.getReadableName();
    }

    public final RingerModeStat to(String str) {
        return str == null ? null : RingerModeStat.Companion.get(str);
    }
}
