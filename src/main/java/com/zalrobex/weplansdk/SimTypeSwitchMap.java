/*
 * Maps each SimSlotType ordinal to the case numbers 1 to 4 (Primary, Secondary, None, Unknown), so
 * switches branch on fixed integers. Constants not listed stay 0.
 */
package com.zalrobex.weplansdk;

public final class SimTypeSwitchMap {
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$SimSlotType = new int[SimSlotType.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$SimSlotType[SimSlotType.Primary.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$SimSlotType[SimSlotType.Secondary.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$SimSlotType[SimSlotType.None.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$SimSlotType[SimSlotType.Unknown.ordinal()] = 4;
    }
}
