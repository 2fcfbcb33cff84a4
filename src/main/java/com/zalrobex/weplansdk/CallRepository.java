/*
 * KPI repository for call records that can also store a call built from a connection event and its
 * subscription.
 */
package com.zalrobex.weplansdk;

public interface CallRepository<CALL extends RelationLinePlan> extends KpiRepository<CALL> {

    void saveCall(ConnectionEvent event, SdkSubscription subscription);
}
