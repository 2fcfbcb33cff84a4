package com.zalrobex.weplansdk;

/**
 * The identifiers of a subscribed SIM: the resolved SIM id (see SimSlot.describe) and the ICCID,
 * which the SIM card id (getSimOperator) holds.
 */
public interface SubscriptionInfo extends SimSlot {

    default String getSimId() {
        return describe();
    }

    default String getIccId() {
        return getSimOperator();
    }
}
