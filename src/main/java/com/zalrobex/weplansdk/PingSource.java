/*
 * A repository of ping results that can start a ping for a network snapshot and subscription.
 */
package com.zalrobex.weplansdk;

public interface PingSource<PING extends SequencedDatedItem> extends KpiRepository<PING> {
    PING getPing();

    void startPing(NetworkSnapshot networkSnapshot, SdkSubscription sdkSubscription);
}
