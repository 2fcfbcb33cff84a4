package com.zalrobex.weplansdk;

public final class ThroughputTypeMapping {
    /**
     * Indexed by enum ordinal. Unknown, Download and Upload map to 1, 2 and 3; any other constant
     * stays 0.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$Throughput$Type = new int[Throughput.Type.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$Throughput$Type[Throughput.Type.Unknown.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$Throughput$Type[Throughput.Type.Download.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$Throughput$Type[Throughput.Type.Upload.ordinal()] = 3;
    }
}
