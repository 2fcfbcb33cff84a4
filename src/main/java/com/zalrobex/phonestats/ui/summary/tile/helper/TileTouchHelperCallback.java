/*
 * Adapts RecyclerView's ItemTouchHelper to a TileTouchListener so tiles can be reordered by
 * long-press dragging. ItemTouchHelper asks this callback which moves are allowed and whether a
 * long press starts a drag. As a dragged tile passes another, it forwards the two adapter
 * positions to the listener. Changes in selection state are also passed on, so the listener can
 * react when a drag starts or ends.
 */
package com.zalrobex.phonestats.ui.summary.tile.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.phonestats.logger.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TileTouchHelperCallback extends ItemTouchHelper.Callback {
    private final TileTouchListener adapter;

    public TileTouchHelperCallback(@NotNull final TileTouchListener adapter) {
        super();
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    public int getMovementFlags(@NotNull RecyclerView recyclerView,
                                @NotNull RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Dragging is allowed in all four directions, which suits a grid. Swipe flags for start
        // and end are declared but have no effect while isItemViewSwipeEnabled returns false.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public boolean isLongPressDragEnabled() {
        // Asked each time a long press occurs, so the listener can switch dragging on or off at
        // runtime without rebuilding the helper.
        return this.adapter.canDragTile();
    }

    public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, @NotNull RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning true tells ItemTouchHelper the move was applied. The listener must reorder its
        // data and notify the adapter, or the views and data drift apart.
        this.adapter.onTileMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        Logger.Log.info("OnSelected");
        // ItemTouchHelper calls this with a null holder when the drag or swipe returns to idle, so
        // onEvent must accept null as the end-of-gesture signal.
        this.adapter.onEvent(viewHolder);
    }

    public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
