/*
 * Holds lookup tables that turn enum ordinals into small case numbers for switch statements, one
 * table for DataCollectorType and one for SdkAction. Each table is sized to its enum's constant
 * count and filled in the static initializer. Any constant that is not assigned keeps 0, which a
 * switch reading the table treats as no matching case.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.gateway.SdkAction;

public final class EnumMappings {
    /**
     * Indexed by DataCollectorType ordinals: GlobalThrouhput's slot holds 1, Screen's holds 17,
     * and any constant not listed below holds 0.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$KpiType = new int[DataCollectorType.values().length];
    public static final int[] $SwitchMap$com$zalrobex$sdk$core$gateway$SdkAction;

    static {
        // Ordinals are read when this class loads, so each case number stays tied to its named
        // constant even if the enum order changes.
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.GlobalThrouhput.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.AppThroughput.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.LocationGroup.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.ActiveSnapshot.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.AppCellTraffic.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.AppStats.ordinal()] = 6;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.AppUsage.ordinal()] = 7;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.Battery.ordinal()] = 8;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.CellData.ordinal()] = 9;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.Indoor.ordinal()] = 10;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.LocationCell.ordinal()] = 11;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.Mobility.ordinal()] = 12;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.NetworkDevices.ordinal()] = 13;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.PhoneCall.ordinal()] = 14;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.Ping.ordinal()] = 15;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.ScanWifi.ordinal()] = 16;
        $SwitchMap$com$zalrobex$weplansdk$KpiType[DataCollectorType.Screen.ordinal()] = 17;
        // Allocated inside the static block after the first table is filled; five SdkAction
        // constants get case numbers 1 to 5, from ShowOverlayGlobalThroughput to RefreshEvent.
        $SwitchMap$com$zalrobex$sdk$core$gateway$SdkAction = new int[SdkAction.values().length];
        $SwitchMap$com$zalrobex$sdk$core$gateway$SdkAction[SdkAction.ShowOverlayGlobalThroughput.ordinal()] = 1;
        $SwitchMap$com$zalrobex$sdk$core$gateway$SdkAction[SdkAction.ShowOverlayAppThroughput.ordinal()] = 2;
        $SwitchMap$com$zalrobex$sdk$core$gateway$SdkAction[SdkAction.RefreshKpiSettings.ordinal()] = 3;
        $SwitchMap$com$zalrobex$sdk$core$gateway$SdkAction[SdkAction.LogEvents.ordinal()] = 4;
        $SwitchMap$com$zalrobex$sdk$core$gateway$SdkAction[SdkAction.RefreshEvent.ordinal()] = 5;
    }
}
