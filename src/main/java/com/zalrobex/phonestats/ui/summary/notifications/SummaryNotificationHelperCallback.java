/*
 * Connects RecyclerView's ItemTouchHelper to notification swipes. Dragging is off twice over,
 * through the long-press setting and through zero drag flags, while swiping in either horizontal
 * direction is allowed. A completed swipe is reported to the SummaryNotificationsListener by
 * adapter position.
 */
package com.zalrobex.phonestats.ui.summary.notifications;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class SummaryNotificationHelperCallback extends ItemTouchHelper.Callback {
    private final SummaryNotificationsListener adapter;

    public SummaryNotificationHelperCallback(SummaryNotificationsListener summaryNotificationsListener) {
        super();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(summaryNotificationsListener, "adapter");
        this.adapter = summaryNotificationsListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // No drag; swipe towards start or end (16 | 32)
        return ItemTouchHelper.Callback.makeMovementFlags(0, 48);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(target, "target");
        // Returning false tells ItemTouchHelper that no move took place; with drag flags at 0, no
        // drag can start that would call this.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Only the position is passed on and the direction is dropped, so start and end swipes act
        // the same. This callback does not change the list itself; the listener has to update it.
        this.adapter.onNotificationSwiped(viewHolder.getAdapterPosition());
    }
}
