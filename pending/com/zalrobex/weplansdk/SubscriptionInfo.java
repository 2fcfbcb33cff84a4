package com.zalrobex.weplansdk;

/**
 * The identifiers of a subscribed SIM: the resolved SIM id (see SimSlot.describe) and the ICCID,
 * which is the SIM serial.
 */
public interface SubscriptionInfo extends SimSlot {

    default String getSimId() {
        return describe();
    }

    default String getIccId() {
        return getSimSerial();
    }
}
