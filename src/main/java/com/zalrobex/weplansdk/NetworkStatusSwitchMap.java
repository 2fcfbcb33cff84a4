/*
 * Lookup table from ScreenState ordinal to case numbers 1 to 3 for UNKNOWN, ACTIVE and INACTIVE;
 * any other constant keeps 0.
 */
package com.zalrobex.weplansdk;

public final class NetworkStatusSwitchMap {
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$NetworkStatus = new int[ScreenState.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$NetworkStatus[ScreenState.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$NetworkStatus[ScreenState.ACTIVE.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$NetworkStatus[ScreenState.INACTIVE.ordinal()] = 3;
    }
}
