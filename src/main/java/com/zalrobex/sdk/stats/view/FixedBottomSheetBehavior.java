/*
 * A BottomSheetBehavior whose touch and nested scroll callbacks are overridden to do nothing
 * beyond null checks, and never call super, so user drags, scrolls and flings do not move the
 * sheet. State changes must then come from code through inherited methods such as setState. The
 * Companion's from finds the BottomSheetBehavior attached to a view through its CoordinatorLayout
 * layout params.
 */
package com.zalrobex.sdk.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FixedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public static final Companion Companion = new Companion(null);

    public FixedBottomSheetBehavior(Context context) {
        // Passes a null AttributeSet, so no XML attributes are applied.
        this(context, null);
    }

    public FixedBottomSheetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs after super because Java needs the super call first, so a null context reaches the
        // superclass before this check.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(v, "child");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Returning false never captures the touch stream, so events go on to the sheet's
        // children.
        return false;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V v, View view, float f, float f2, boolean z) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(v, "child");
        Intrinsics.checkNotNullParameter(view, "target");
        // false leaves the fling unconsumed, and the base settling logic is skipped.
        return false;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V v, View view, int i, int i2, int[] iArr, int i3) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(v, "child");
        Intrinsics.checkNotNullParameter(view, "target");
        // consumed is left untouched, so the scrolling child keeps the whole distance and the
        // sheet stays put.
        Intrinsics.checkNotNullParameter(iArr, "consumed");
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V v, View view, View view2, int i, int i2) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(v, "child");
        Intrinsics.checkNotNullParameter(view, "directTargetChild");
        Intrinsics.checkNotNullParameter(view2, "target");
        // Declining every nested scroll means CoordinatorLayout does not route that scroll's later
        // callbacks to this behavior.
        return false;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V v, View view, int i) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(v, "child");
        // Empty, so the base step that settles the sheet after a nested scroll never runs.
        Intrinsics.checkNotNullParameter(view, "target");
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(v, "child");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The sheet handles no touch itself, so it cannot be dragged by hand.
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the base type, so a plain BottomSheetBehavior is found as well as this subclass.
         */
        public final <V extends View> BottomSheetBehavior<V> from(V v) {
            Intrinsics.checkNotNullParameter(v, "view");
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
                // A behavior of another type becomes null here and leads to the "not associated"
                // error instead of a ClassCastException.
                BottomSheetBehavior<V> bottomSheetBehavior = (BottomSheetBehavior<V>) (!(behavior instanceof BottomSheetBehavior) ? null : behavior);
                if (bottomSheetBehavior != null) {
                    return bottomSheetBehavior;
                }
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
            // Reached when the params are null or belong to another layout type.
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
    }
}
