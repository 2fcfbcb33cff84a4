package com.zalrobex.phonestats.ui.summary.notifications;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i_2;

/**
 * Handles swipes only: items can be swiped away but never dragged or reordered.
 */
public final class SummaryNotificationHelperCallback extends i_2.f_2 {
    private final SummaryNotificationsListener adapter;

    public SummaryNotificationHelperCallback(SummaryNotificationsListener summaryNotificationsListener) {
        super();
        g.y.d.i_2.f(summaryNotificationsListener, "adapter");
        this.adapter = summaryNotificationsListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off and onMove returning false, items in the list never move.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        g.y.d.i_2.f(recyclerView, "recyclerView");
        g.y.d.i_2.f(viewHolder, "viewHolder");
        // No drag; swipe towards start or end (16 | 32)
        return i_2.f_2.makeMovementFlags(0, 48);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.d0 viewHolder, RecyclerView.d0 target) {
        g.y.d.i_2.f(recyclerView, "recyclerView");
        g.y.d.i_2.f(viewHolder, "viewHolder");
        g.y.d.i_2.f(target, "target");
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.d0 viewHolder, int direction) {
        g.y.d.i_2.f(viewHolder, "viewHolder");
        // Both directions are treated alike. getAdapterPosition can be -1 when the item is no
        // longer bound, and it is passed on unchanged.
        this.adapter.onNotificationSwiped(viewHolder.getAdapterPosition());
    }
}
