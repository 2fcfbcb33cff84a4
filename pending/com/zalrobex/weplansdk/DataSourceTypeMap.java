package com.zalrobex.weplansdk;

public final class DataSourceTypeMap {
    /**
     * Maps each SdkDataType ordinal to a case number from 1 to 17 for switch statements. The array
     * is sized to all constants, so any constant not assigned below keeps 0. The table is filled
     * at class load from ordinal(), so it stays correct if constants are reordered.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$SdkDataType = new int[SdkDataType.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.ActiveSnapshot.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.AppCellTraffic.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.AppThroughput.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.AppStats.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.Battery.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.GlobalThrouhput.ordinal()] = 6;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.Indoor.ordinal()] = 7;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.LocationCell.ordinal()] = 8;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.Mobility.ordinal()] = 9;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.NetworkDevices.ordinal()] = 10;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.PhoneCall.ordinal()] = 11;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.Ping.ordinal()] = 12;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.Screen.ordinal()] = 13;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.CellData.ordinal()] = 14;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.AppUsage.ordinal()] = 15;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.LocationGroup.ordinal()] = 16;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[SdkDataType.ScanWifi.ordinal()] = 17;
    }
}
