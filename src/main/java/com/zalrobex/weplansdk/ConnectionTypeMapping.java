package com.zalrobex.weplansdk;

/**
 * Maps TetheringType ordinals to switch case numbers 1 to 3. Any constant not listed stays 0.
 */
public final class ConnectionTypeMapping {
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$TetheringType = new int[TetheringType.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$TetheringType[TetheringType.WIFI.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$TetheringType[TetheringType.USB.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$TetheringType[TetheringType.BLUETOOTH.ordinal()] = 3;
    }
}
