package com.zalrobex.weplansdk;

public final class MobilityStatusSwitchMap {
    /**
     * Maps each MobilityStatus ordinal to a fixed case number from 1 to 9, so switches do not
     * depend on declaration order. A status with no entry here reads 0.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$MobilityStatus = new int[MobilityStatus.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$MobilityStatus[MobilityStatus.IN_VEHICLE.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$MobilityStatus[MobilityStatus.WALKING.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$MobilityStatus[MobilityStatus.STILL.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$MobilityStatus[MobilityStatus.UNINITIALIZED.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$MobilityStatus[MobilityStatus.ON_BICYCLE.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$MobilityStatus[MobilityStatus.ON_FOOT.ordinal()] = 6;
        $SwitchMap$com$zalrobex$weplansdk$MobilityStatus[MobilityStatus.RUNNING.ordinal()] = 7;
        $SwitchMap$com$zalrobex$weplansdk$MobilityStatus[MobilityStatus.TILTING.ordinal()] = 8;
        $SwitchMap$com$zalrobex$weplansdk$MobilityStatus[MobilityStatus.UNKNOWN.ordinal()] = 9;
    }
}
