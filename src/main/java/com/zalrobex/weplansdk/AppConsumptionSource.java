package com.zalrobex.weplansdk;

/**
 * Per-app consumption of one subscription, collected on request and handed to listeners.
 */
public interface AppConsumptionSource {

    /**
     * What a collection reports: mobile (and roaming) bytes, Wi-Fi bytes, launches and usage time
     * from the usage stats service, and the aggregated per-app map for the listeners.
     */
    enum ConsumptionType {
        MOBILE_DATA,
        WIFI_DATA,
        USAGE_STATS,
        LISTENER
    }

    SdkSubscription getSdkSubscription();

    void addListener(AppConsumptionCollector.AppConsumptionListener listener);

    void collectSnapshot();
}
