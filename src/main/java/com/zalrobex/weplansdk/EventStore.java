/*
 * Extends KpiRepository with writes for dated subscription events. It can insert an event from
 * traffic stats and usage, update granted data and compensation on an existing event, create one
 * from lap, period and connection data, and delete a list of events.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface EventStore<APP extends DatedSubscriptionInfo> extends KpiRepository<APP> {

    public void insertEvent(TrafficStats2 stats, WeplanDate initDate, DataUsage dataUsage, long dayGrantedData, long monthGrantedData, int lapIndex, SdkSubscription sdkSubscription);

    void updateEvent(APP grantedDataInfo, long dayGrantedData, long monthGrantedData, long compensationDownload, WifiRangeInfo wifiRange);

    APP createEvent(int lapIndex, long periodTime, int limitTax, TrafficStats2 stats, ConnectionType2 connectionType, SdkSubscription sdkSubscription);

    void deleteEvents(List<? extends APP> events);

}
