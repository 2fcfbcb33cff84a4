/*
 * A Preference that acts as its own LifecycleOwner, so LiveData and other lifecycle-aware
 * observers can be bound to the preference itself. Its lifecycle is RESUMED while the preference
 * is attached to a hierarchy and DESTROYED after it is detached.
 */
package com.zalrobex.phonestats.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.preference.Preference;

public abstract class LifecyclePreference extends Preference implements LifecycleOwner {

    /**
     * Built in the field initializer with this as owner, so it starts in INITIALIZED before any
     * lifecycle callback runs.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecyclePreference(Context context) {
        super(context);
    }

    public LifecyclePreference(Context context, AttributeSet attrs) {
        // Delegates with a defStyleAttr of 0.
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
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Observers added before attach receive every event up to RESUMED here.
        lifecycleRegistry.markState(State.RESUMED);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // LiveData removes observers whose owner reaches DESTROYED, so subscriptions end on
        // detach.
        lifecycleRegistry.markState(State.DESTROYED);
    }
}
