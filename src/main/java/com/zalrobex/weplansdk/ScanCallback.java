/*
 * KPI repository that also takes Wi-Fi scan results per subscription and a list of channels.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface ScanCallback<SCAN extends CellNetworkInfo> extends KpiRepository<SCAN> {
    void onScanResult(WifiScan wifiScan, SdkSubscription sdkSubscription);

    void setChannels(List<Integer> list);
}
