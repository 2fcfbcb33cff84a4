/*
 * Callbacks that a tile adapter provides to TileTouchHelperCallback: whether dragging is on, how
 * to move a tile between positions, how to react to selection changes, and a switch to turn
 * dragging on or off.
 */
package com.zalrobex.phonestats.ui.summary.tile.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface TileTouchListener {
    boolean canDragTile();
    void onTileMove(int fromPosition, int toPosition);
    void onEvent(RecyclerView.ViewHolder viewHolder);
    void enableTileDrag(boolean enable);
}
