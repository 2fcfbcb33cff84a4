/*
 * Puts a one-entry list for a plan into the tracker's map, reached through the listener's factory;
 * the listener invokes it when the plan has no list yet.
 */
package com.zalrobex.weplansdk;

final class ClearAndAddCellEvent extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final int planId;
    final CellIdentityStat2 cellIdentity;
    final int count;

    final CellEventListener listener;
    ClearAndAddCellEvent(int planId, CellIdentityStat2 cellIdentity, int count, CellEventListener cellEventListener) {
        super(0);
        this.planId = planId;
        this.cellIdentity = cellIdentity;
        this.count = count;
        this.listener = cellEventListener;
    }

    public final void addFirstEvent() {
        // put replaces any list already mapped to the plan; the list is mutable because the
        // listener later appends new cells to it.
        listener.factory.tracker.cellEventsByPlanId.put(
                planId,
                kotlin.collections.CollectionsKt.mutableListOf(new CellEventTracker.CellEventEntry[]{new CellEventTracker.CellEventEntry(
                        cellIdentity, count)}
                ));
    }

    @Override // kotlin.jvm.functions.Function0
    public kotlin.Unit invoke() {
        addFirstEvent();
        return kotlin.Unit.INSTANCE;
    }
}
