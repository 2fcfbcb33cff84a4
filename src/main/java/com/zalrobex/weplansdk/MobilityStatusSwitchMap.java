package com.zalrobex.weplansdk;

public final class MobilityStatusSwitchMap {
    /**
     * Maps each ActivityType ordinal to a fixed case number from 1 to 9, so switches do not
     * depend on declaration order. A status with no entry here reads 0.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$ActivityType = new int[ActivityType.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$ActivityType[ActivityType.IN_VEHICLE.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$ActivityType[ActivityType.WALKING.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$ActivityType[ActivityType.STILL.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$ActivityType[ActivityType.UNINITIALIZED.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$ActivityType[ActivityType.ON_BICYCLE.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$ActivityType[ActivityType.ON_FOOT.ordinal()] = 6;
        $SwitchMap$com$zalrobex$weplansdk$ActivityType[ActivityType.RUNNING.ordinal()] = 7;
        $SwitchMap$com$zalrobex$weplansdk$ActivityType[ActivityType.TILTING.ordinal()] = 8;
        $SwitchMap$com$zalrobex$weplansdk$ActivityType[ActivityType.UNKNOWN.ordinal()] = 9;
    }
}
