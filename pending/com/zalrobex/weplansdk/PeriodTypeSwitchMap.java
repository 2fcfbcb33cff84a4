package com.zalrobex.weplansdk;

public final class PeriodTypeSwitchMap {
    /**
     * Maps a Period ordinal to a switch case: Weekly 1, Monthly 2, Daily 3. Any other period stays
     * 0.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$PeriodicConfig$Period = new int[PeriodicConfig.Period.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$PeriodicConfig$Period[PeriodicConfig.Period.Weekly.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$PeriodicConfig$Period[PeriodicConfig.Period.Monthly.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$PeriodicConfig$Period[PeriodicConfig.Period.Daily.ordinal()] = 3;
    }
}
