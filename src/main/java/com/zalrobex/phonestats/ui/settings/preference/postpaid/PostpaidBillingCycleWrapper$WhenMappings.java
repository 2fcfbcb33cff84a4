/*
 * Builds a static table indexed by PeriodicityType ordinal that maps Monthly to 1, CustomDays to 2
 * and Unknown to 3.
 */
package com.zalrobex.phonestats.ui.settings.preference.postpaid;

import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType;

public final class PostpaidBillingCycleWrapper$WhenMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() so every ordinal has a slot; any constant not listed below keeps the
        // value 0.
        int[] mapping = new int[PeriodicityType.values().length];
        $EnumSwitchMapping$0 = mapping;
        mapping[PeriodicityType.Monthly.ordinal()] = 1;
        $EnumSwitchMapping$0[PeriodicityType.CustomDays.ordinal()] = 2;
        $EnumSwitchMapping$0[PeriodicityType.Unknown.ordinal()] = 3;
    }

}
