package com.zalrobex.permissions.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Define a List Item decoration
 * @param columnCount number of columns
 * @param spacing size (in px) of empty space
 */
public final class ExtendedColumnsTileDecorator extends RecyclerView.ItemDecoration {

    private final int columnCount;
    private final int spacing;

    public ExtendedColumnsTileDecorator(int columnCount, int spacingInPixe) {
        this.columnCount = columnCount;
        this.spacing = spacingInPixe;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        outRect.top = spacing;
        outRect.left = spacing;
        // columnCount must be above zero, or this throws ArithmeticException. With 3 columns,
        // positions 2, 5 and 8 also get right spacing, closing the row's edge.
        if ((position + 1) % columnCount == 0) { //last column -> should fill to right
            outRect.right = spacing; //right
        }
    }



}
