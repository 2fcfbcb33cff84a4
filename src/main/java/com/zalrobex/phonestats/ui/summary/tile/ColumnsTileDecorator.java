/*
 * Spaces grid tiles: every item gets the configured space above and to its left, and only the last
 * item of each row also gets it on its right. This keeps the grid's right edge as wide as its left
 * edge.
 */
package com.zalrobex.phonestats.ui.summary.tile;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnsTileDecorator extends RecyclerView.ItemDecoration {
    private final int columns;
    private final int space;

    public ColumnsTileDecorator(int columns, int space) {
        this.columns = columns;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int space = this.space;
        rect.top = space;
        rect.left = space;
        // Position p ends a row when p+1 is a multiple of columns; with 3 columns that is
        // positions 2, 5 and 8. A columns value of 0 makes the modulo throw ArithmeticException.
        if ((childAdapterPosition + 1) % this.columns == 0) {
            rect.right = space;
        }
    }
}
