/*
 * A lookup table from a StatsSource.Period ordinal to a switch case number. Weekly maps to 1,
 * Monthly to 2, Daily to 3, and any other period to 0. The table is sized by values().length, so
 * every ordinal is in range.
 */
package com.zalrobex.weplansdk;

public final class PeriodTypeSwitchMap {
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$PeriodicConfig$Period = new int[StatsSource.Period.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$PeriodicConfig$Period[StatsSource.Period.Weekly.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$PeriodicConfig$Period[StatsSource.Period.Monthly.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$PeriodicConfig$Period[StatsSource.Period.Daily.ordinal()] = 3;
    }
}
