package com.zalrobex.weplansdk;

public interface IndoorEventListener<INDOOR extends IndexedSource> extends KpiRepository<INDOOR> {

    /**
     * Receives an indoor event together with a network snapshot and a subscription.
     */
    void onIndoorEvent(NetworkSnapshot2 networkSnapshot, SdkSubscription subscription);

}
