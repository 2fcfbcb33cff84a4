/*
 * Describes a dated, per-subscription service session with its summary, cell snapshots, session
 * type, IP and network info. ServiceSessionHelper provides static subscription id and name lookups
 * that pass the session to DatedSubscriptionInfo's helper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface ServiceSession extends DatedSubscriptionInfo {

    NetworkRequestConfig getSessionSummary();

    List<DeviceIdentity> getCellSnapshots();
    WifiData getSessionType();

    @Override
    WeplanDate getDate();
    String getIp();
    LocationInfo getNetworkInfo();

    final class ServiceSessionHelper {
        public static int getSubscriptionId(ServiceSession reference) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSubscriptionId(reference);
        }
        public static String getSubscriptionName(ServiceSession reference) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSubscriptionName(reference);
        }
    }
}
