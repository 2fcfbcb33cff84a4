/*
 * CardView that is always exactly as tall as it is wide, by measuring itself with the width
 * constraint for both dimensions.
 */
package com.zalrobex.phonestats.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SquareCardView extends CardView {
    public SquareCardView(@NotNull final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SquareCardView(@NotNull final Context context, @NotNull final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    public SquareCardView(@NotNull final Context context, @NotNull final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    // The width spec is used for both dimensions so the card stays square.
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height constraint is ignored, so a width measured exactly as 300 px yields
        // a 300 x 300 card even in a shorter slot.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
