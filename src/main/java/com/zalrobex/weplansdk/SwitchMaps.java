/*
 * Holds lookup arrays, indexed by enum ordinal, that turn a constant into a small case number for
 * switch statements. Four arrays map ConnectionSnapshot4.Direction, with Download to 1 and Upload
 * to 2. One array maps ScreenState, with ACTIVE, INACTIVE and UNKNOWN to 1, 2 and 3. All of them
 * are filled once in the static initializer, and any constant not listed keeps the default 0.
 */
package com.zalrobex.weplansdk;

public final class SwitchMaps {
    /**
     * Sized from values().length, so a constant added to the enum gets a slot that holds 0 until
     * it is assigned below.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction = new int[ConnectionSnapshot4.Direction.values().length];
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$ActiveStatus;
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$;
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$$;
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$$$;

    static {
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction[ConnectionSnapshot4.Direction.Download.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction[ConnectionSnapshot4.Direction.Upload.ordinal()] = 2;
        // Every array is created and filled within this static block, and class initialization
        // finishes before other classes can read these fields, so readers see the complete tables.
        $SwitchMap$com$zalrobex$weplansdk$ActiveStatus = new int[ScreenState.values().length];
        $SwitchMap$com$zalrobex$weplansdk$ActiveStatus[ScreenState.ACTIVE.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$ActiveStatus[ScreenState.INACTIVE.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$ActiveStatus[ScreenState.UNKNOWN.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$ = new int[ConnectionSnapshot4.Direction.values().length];
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$[ConnectionSnapshot4.Direction.Download.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$[ConnectionSnapshot4.Direction.Upload.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$$ = new int[ConnectionSnapshot4.Direction.values().length];
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$$[ConnectionSnapshot4.Direction.Download.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$$[ConnectionSnapshot4.Direction.Upload.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$$$ = new int[ConnectionSnapshot4.Direction.values().length];
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$$$[ConnectionSnapshot4.Direction.Download.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$SpeedTest$Direction$$$[ConnectionSnapshot4.Direction.Upload.ordinal()] = 2;
    }
}
