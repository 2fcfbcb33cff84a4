/*
 * Lookup table from each ActivityType ordinal to a fixed case number from 1 to 9. A switch
 * elsewhere can then branch on a plain int instead of the enum. The array is filled once, when the
 * class is first loaded.
 */
package com.zalrobex.weplansdk;

public final class ActivityTypeSwitchMap2 {
    /**
     * The array is sized by ActivityType.values().length, so any constant not assigned below keeps
     * the int default of 0, a value no assignment uses.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$ActivityStatus = new int[ActivityType.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$ActivityStatus[ActivityType.UNINITIALIZED.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$ActivityStatus[ActivityType.IN_VEHICLE.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$ActivityStatus[ActivityType.ON_BICYCLE.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$ActivityStatus[ActivityType.ON_FOOT.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$ActivityStatus[ActivityType.RUNNING.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$ActivityStatus[ActivityType.STILL.ordinal()] = 6;
        $SwitchMap$com$zalrobex$weplansdk$ActivityStatus[ActivityType.TILTING.ordinal()] = 7;
        $SwitchMap$com$zalrobex$weplansdk$ActivityStatus[ActivityType.UNKNOWN.ordinal()] = 8;
        $SwitchMap$com$zalrobex$weplansdk$ActivityStatus[ActivityType.WALKING.ordinal()] = 9;
    }
}
