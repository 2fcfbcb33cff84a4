/*
 * Maps each ConnectionSnapshot4.Direction ordinal to a 1-based case number for switch statements:
 * Unknown is 1, Download 2 and Upload 3. Any other constant keeps 0.
 */
package com.zalrobex.weplansdk;

public final class ThroughputTypeMapping {
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$Throughput$Type = new int[ConnectionSnapshot4.Direction.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$Throughput$Type[ConnectionSnapshot4.Direction.Unknown.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$Throughput$Type[ConnectionSnapshot4.Direction.Download.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$Throughput$Type[ConnectionSnapshot4.Direction.Upload.ordinal()] = 3;
    }
}
