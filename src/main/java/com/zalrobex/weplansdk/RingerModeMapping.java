package com.zalrobex.weplansdk;

/**
 * Maps RingerMode ordinals to switch case numbers 1 to 4. Any constant not listed stays 0.
 */
public final class RingerModeMapping {
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$RingerMode = new int[RingerMode.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$RingerMode[RingerMode.Unknown.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$RingerMode[RingerMode.Normal.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$RingerMode[RingerMode.Silent.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$RingerMode[RingerMode.Vibrate.ordinal()] = 4;
    }
}
