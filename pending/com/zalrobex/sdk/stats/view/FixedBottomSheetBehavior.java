package com.zalrobex.sdk.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import g.y.d.g_2;
import g.y.d.i_2;

/**
 * Bottom sheet that ignores user gestures. Every touch and nested-scroll hook below does nothing
 * or returns false, so the sheet never reacts to drags or flings.
 */
public final class FixedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public static final Companion Companion = new Companion(null);

    public FixedBottomSheetBehavior(Context context) {
        this(context, null);
    }

    public FixedBottomSheetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        i_2.e(context, "context");
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        i_2.e(coordinatorLayout, "parent");
        i_2.e(v, "child");
        i_2.e(motionEvent, "event");
        return false;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V v, View view, float f, float f2, boolean z) {
        i_2.e(coordinatorLayout, "coordinatorLayout");
        i_2.e(v, "child");
        i_2.e(view, "target");
        return false;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V v, View view, int i, int i2, int[] iArr, int i3) {
        i_2.e(coordinatorLayout, "coordinatorLayout");
        i_2.e(v, "child");
        i_2.e(view, "target");
        i_2.e(iArr, "consumed");
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V v, View view, View view2, int i, int i2) {
        i_2.e(coordinatorLayout, "coordinatorLayout");
        i_2.e(v, "child");
        i_2.e(view, "directTargetChild");
        i_2.e(view2, "target");
        return false;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V v, View view, int i) {
        i_2.e(coordinatorLayout, "coordinatorLayout");
        i_2.e(v, "child");
        i_2.e(view, "target");
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        i_2.e(coordinatorLayout, "parent");
        i_2.e(v, "child");
        i_2.e(motionEvent, "event");
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }

        /**
         * Typed lookup of a view's behavior. It returns any BottomSheetBehavior, not only this
         * subclass. It throws IllegalArgumentException when the layout params are of another type,
         * or when they carry no BottomSheetBehavior.
         */
        public final <V extends View> BottomSheetBehavior<V> from(V v) {
            i_2.e(v, "view");
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.f_2) {
                CoordinatorLayout.c_2 behavior = ((CoordinatorLayout.f_2) layoutParams).f();
                BottomSheetBehavior<V> bottomSheetBehavior = (BottomSheetBehavior<V>) (!(behavior instanceof BottomSheetBehavior) ? null : behavior);
                if (bottomSheetBehavior != null) {
                    return bottomSheetBehavior;
                }
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
    }
}
