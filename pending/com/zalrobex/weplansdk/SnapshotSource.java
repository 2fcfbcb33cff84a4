package com.zalrobex.weplansdk;

/**
 * Joins current event data and network event access for one subscription type.
 */
public interface SnapshotSource<T extends SubscriptionInfo2> extends CurrentDataGetter<EventData<T>>, NetworkEventGetter<T> {
}
