/*
 * Maps each ConnectionType2 ordinal to a fixed 1-based case number, from UNKNOWN as 1 through
 * TETHERING as 5, so switches can branch on stable integers. Any constant not assigned here keeps
 * the array default of 0.
 */
package com.zalrobex.weplansdk;

public final class ConnectionTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$ConnectionType2 = new int[ConnectionType2.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$ConnectionType2[ConnectionType2.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$ConnectionType2[ConnectionType2.WIFI.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$ConnectionType2[ConnectionType2.MOBILE.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$ConnectionType2[ConnectionType2.ROAMING.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$ConnectionType2[ConnectionType2.TETHERING.ordinal()] = 5;
    }
}
