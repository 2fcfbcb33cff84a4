package com.zalrobex.phonestats.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.f_2;
import androidx.lifecycle.f_2.b_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.k_2;
import androidx.preference.Preference;

/**
 * Preference that exposes its own lifecycle through getLifecycle, driven only by attach and
 * detach.
 */
public abstract class LifecyclePreference extends Preference implements j_2 {

    private final k_2 lifecycleRegistry = new k_2(this);

    public LifecyclePreference(Context context) {
        super(context);
    }

    public LifecyclePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifecyclePreference(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LifecyclePreference(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public f_2 getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Attach goes straight to RESUMED, with no intermediate states set here.
        lifecycleRegistry.k(b_2.RESUMED);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Detach always sets DESTROYED; both hooks call super first.
        lifecycleRegistry.k(b_2.DESTROYED);
    }
}
