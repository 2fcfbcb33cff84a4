/*
 * Slides list items in from the bottom the first time each position appears, with lower positions
 * animating faster. It remembers the highest position already animated, so scrolling back up or
 * rebinding does not replay the effect. The duration grows by 100 ms per position, capped by the
 * configured maximum.
 */
package com.zalrobex.phonestats.ui.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalrobex.phonestats.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CustomBottomToTopItemAnimation implements AdapterItemAnimation {
    private final int duration;
    /**
     * Starts at -1 so position 0 passes the greater-than test and animates on the first bind.
     */
    private int lastAnimatedPosition;

    public CustomBottomToTopItemAnimation() {
        // Bit 0 set in the mask selects the 600 ms default, so the no-argument constructor caps
        // durations at 600 ms.
        this(0, 1, null);
    }

    public CustomBottomToTopItemAnimation(int duration) {
        this.duration = duration;
        this.lastAnimatedPosition = -1;
    }

    // Default-argument constructor: bit 0 of the mask means the duration was omitted (600 ms).
    public CustomBottomToTopItemAnimation(int duration, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 600 : duration);
    }

    private final long calculateDuration(int position) {
        // Example with the 600 ms cap: position 0 gives 100 ms, position 2 gives 300 ms, and
        // position 7 gives min(800, 600) = 600 ms.
        return Math.min((long) ((position + 1) * 100), (long) this.duration);
    }

    public void animateItem(@NotNull View item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Only positions beyond the highest one animated so far run the effect, so a position
        // already shown stays still when it is rebound.
        if (position > this.lastAnimatedPosition) {
            this.lastAnimatedPosition = position;
            Animation animation = AnimationUtils.loadAnimation(item.getContext(), R.anim.slide_in_bottom);
            Intrinsics.checkNotNullExpressionValue(animation, "animation");
            animation.setDuration(this.calculateDuration(position));
            item.startAnimation(animation);
        }
    }
}
