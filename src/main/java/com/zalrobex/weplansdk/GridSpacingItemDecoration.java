/*
 * Adds fixed spacing around RecyclerView grid items, given a span count and a spacing size.
 */
package com.zalrobex.weplansdk;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int i, int i2) {
        this.spanCount = i;
        this.spacing = i2;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Every item gets spacing on top and left; right spacing is added only when the position
        // plus one is a multiple of spanCount, and bottom is left untouched. With spanCount 3,
        // positions 2, 5 and 8 get it. spanCount must not be zero, since it is the modulus.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int i = this.spacing;
        rect.top = i;
        rect.left = i;
        if ((childAdapterPosition + 1) % this.spanCount == 0) {
            rect.right = i;
        }
    }
}
