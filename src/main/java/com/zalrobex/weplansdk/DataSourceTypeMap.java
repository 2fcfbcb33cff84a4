package com.zalrobex.weplansdk;

public final class DataSourceTypeMap {
    /**
     * Maps each DataCollectorType ordinal to a case number from 1 to 17 for switch statements. The array
     * is sized to all constants, so any constant not assigned below keeps 0. The table is filled
     * at class load from ordinal(), so it stays correct if constants are reordered.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$SdkDataType = new int[DataCollectorType.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.ActiveSnapshot.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.AppCellTraffic.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.AppThroughput.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.AppStats.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.Battery.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.GlobalThrouhput.ordinal()] = 6;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.Indoor.ordinal()] = 7;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.LocationCell.ordinal()] = 8;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.Mobility.ordinal()] = 9;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.NetworkDevices.ordinal()] = 10;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.PhoneCall.ordinal()] = 11;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.Ping.ordinal()] = 12;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.Screen.ordinal()] = 13;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.CellData.ordinal()] = 14;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.AppUsage.ordinal()] = 15;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.LocationGroup.ordinal()] = 16;
        $SwitchMap$com$zalrobex$weplansdk$SdkDataType[DataCollectorType.ScanWifi.ordinal()] = 17;
    }
}
