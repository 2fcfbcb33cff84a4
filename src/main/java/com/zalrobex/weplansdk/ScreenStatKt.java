/*
 * Converts a screen state into the stats model's screen stat: unknown to Unknown, active to On and
 * inactive to Off.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.ScreenStat;

import kotlin.NoWhenBranchMatchedException;

public final class ScreenStatKt {
    public static final ScreenStat toStat(ScreenState $this$toStat) {
        // A null state throws NullPointerException when the switch reads its ordinal.
        switch ($this$toStat) {
            case UNKNOWN:
                return ScreenStat.Unknown;
            case ACTIVE:
                return ScreenStat.On;
            case INACTIVE:
                return ScreenStat.Off;
            // Reached only if ScreenState gains a constant not listed here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
