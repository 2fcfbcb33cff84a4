/*
 * Records cell-identity events from the cell detector into the tracker's per-plan lists, keeping
 * one entry per distinct cell id and tagging each with the current cell count of the
 * subscription's repository; errors are accepted and dropped.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public final class CellEventListener implements NamedConsumer<EventSource2<CellIdentityStat2>> {

    final CellEventListenerFactory factory;

    CellEventListener(CellEventListenerFactory factory) {
        this.factory = factory;
    }

    @Override
    public void accept(EventSource2<CellIdentityStat2> event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        CellIdentityStat2 stat = event.getLatestEvent();
        int planId = stat.getSdkSubscription().getRelationLinePlanId();
        // The count is the size of the cell list in the repository that the tracker's mapper
        // returns for this subscription, read once per event and stored with the entry.
        int cellCount = factory.tracker.eventToPlanMapper.invoke(stat.getSdkSubscription()).getCells().size();

        List<CellEventTracker.CellEventEntry> cellEventList = factory.tracker.cellEventsByPlanId.get(planId);
        if (cellEventList != null) {
            // Only record a cell that is not already in the plan's list
            boolean isNewCell = true;
            for (CellEventTracker.CellEventEntry entry : cellEventList) {
                // Cells match by cell id alone, in a linear scan; e.g. with cells 10 and 11 stored
                // for the plan, an event for cell 11 adds nothing and one for cell 12 is appended.
                if (entry.getCellIdentity().getCellIdentity().getCellId() == stat.getCellIdentity().getCellId()) {
                    isNewCell = false;
                    break;
                }
            }
            if (isNewCell) {
                cellEventList.add(new CellEventTracker.CellEventEntry(stat, cellCount));
            }
        } else {
            // On a plan's first event a one-entry list is put in the map, and later events append
            // to it.
            new ClearAndAddCellEvent(planId, stat, cellCount, this).invoke();
        }
    }

    @Override
    public void accept(StatusResult error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public String getName() {
        return NamedConsumer.DefaultImpls.getName(this);
    }
}
