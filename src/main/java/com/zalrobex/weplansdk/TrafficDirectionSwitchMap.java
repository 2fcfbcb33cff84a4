/*
 * Maps each ConnectionSnapshot4.Direction ordinal to a fixed case number used for switch dispatch.
 */
package com.zalrobex.weplansdk;

/**
 * Switch indexes for traffic directions.
 */
public final class TrafficDirectionSwitchMap {
    /**
     * Sized to the number of directions: Download gets 1, Upload 2 and Unknown 3, and any other
     * direction stays 0.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$Traffic$Direction = new int[ConnectionSnapshot4.Direction.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$Traffic$Direction[ConnectionSnapshot4.Direction.Download.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$Traffic$Direction[ConnectionSnapshot4.Direction.Upload.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$Traffic$Direction[ConnectionSnapshot4.Direction.Unknown.ordinal()] = 3;
    }
}
