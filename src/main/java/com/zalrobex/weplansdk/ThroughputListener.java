/*
 * KpiRepository for throughput records that is also handed a connection snapshot and its SIM
 * subscription through onThroughput.
 */
package com.zalrobex.weplansdk;

public interface ThroughputListener<THROUGHPUT extends SimSlotInfo> extends KpiRepository<THROUGHPUT> {
    void onThroughput(ConnectionSnapshot4 connectionSnapshot4, SdkSubscription subscription);
}
