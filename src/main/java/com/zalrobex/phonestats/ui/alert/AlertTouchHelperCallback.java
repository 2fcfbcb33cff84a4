/*
 * Swipe-only ItemTouchHelper callback for the alert list. Rows can be swiped sideways but not
 * dragged or reordered, and each completed swipe passes the row's adapter position to
 * AlertLimitAdapter.onAlertSwiped.
 */
package com.zalrobex.phonestats.ui.alert;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class AlertTouchHelperCallback extends ItemTouchHelper.Callback {
    private final AlertLimitAdapter alertLimitAdapter;

    public AlertTouchHelperCallback(AlertLimitAdapter alertLimitAdapter) {
        this.alertLimitAdapter = alertLimitAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions are allowed. The swipe flags 48 are ItemTouchHelper.START (16) plus
        // END (32), so a row can be swiped either way, following layout direction.
        return ItemTouchHelper.Callback.makeMovementFlags(0, 48);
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
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false reports that no move happened, which matches drag being disabled.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        this.alertLimitAdapter.onAlertSwiped(viewHolder.getAdapterPosition());
    }
}
