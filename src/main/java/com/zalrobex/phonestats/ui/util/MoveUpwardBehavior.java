/*
 * CoordinatorLayout behaviour that lifts its view above a Snackbar while one is shown. It moves
 * the view by the Snackbar's visible height, then animates the view back to its place once the
 * Snackbar is removed.
 */
package com.zalrobex.phonestats.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {

    public MoveUpwardBehavior() {
    }

    public MoveUpwardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only a Snackbar's layout counts as a dependency, so other siblings never move this view.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: a 120 px Snackbar fully shown has translation 0, giving min(0, 0 - 120) = -120,
        // so the child rises 120 px. Midway through sliding in, at translation 60, it rises 60 px.
        // The min keeps the child from ever moving below its resting place.
        float translationY = Math.min(0, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
        ViewCompat.setTranslationY(child, translationY);
        return true;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Animated rather than set at once, so the view glides back down instead of jumping when
        // the Snackbar goes away.
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(child);
        animation.translationY(0);
        animation.start();
    }
}
