/*
 * Converts the SDK's ringer mode to the stats model's constant of the same name.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.RingerModeStat;

import kotlin.NoWhenBranchMatchedException;

public final class RingerModeStatMapper {
    public static final RingerModeStat toRingerModeStat(RingerMode ringerMode) {
        RingerModeStat stat;
        switch (ringerMode) {
            case Unknown:
                stat = RingerModeStat.Unknown;
                break;
            case Normal:
                stat = RingerModeStat.Normal;
                break;
            case Silent:
                stat = RingerModeStat.Silent;
                break;
            case Vibrate:
                stat = RingerModeStat.Vibrate;
                break;
            default:
                // Thrown for any constant without a case. A null argument fails earlier, with a
                // NullPointerException from the switch.
                throw new NoWhenBranchMatchedException();
        }
        return stat;
    }
}
