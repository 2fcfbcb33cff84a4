/*
 * Tracks two flags so that onStart and onStop run only on real transitions. Monitoring can start
 * only while the component is enabled and not started, and can stop only while it is enabled and
 * started. enable sets the flag before starting, and disable stops before clearing it.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.logger.Logger;

/**
 * Base class for any component that can be enabled/disabled.
 */
public abstract class ToggleableComponent<T> extends BaseEventSource<T> implements SensorWindowMonitor<T> {

    @Override
    public void enable() {
        Logger.Log.info("Enabling " + getClass().getSimpleName());
        // Must precede startMonitoring, which does nothing while enabled is false.
        this.enabled = true;
        // The same no-op listener instance is registered here and unregistered in disable, so both
        // calls refer to one object.
        registerListener(noOpListener);
        startMonitoring();
    }

    /**
     * The flag is cleared after stopMonitoring because stopMonitoring does nothing while disabled.
     */
    @Override
    public void disable() {
        Logger.Log.info("Disabling " + getClass().getSimpleName());
        unregisterListener(noOpListener);
        stopMonitoring();
        this.enabled = false;
    }

    @Override
    public final void startMonitoring() {
        // A repeated call while started is ignored, so onStart runs once per start.
        if (enabled && !started) {
            started = true;
            onStart();
        }
    }

    @Override
    public final void stopMonitoring() {
        if (enabled && started) {
            started = false;
            onStop();
        }
    }

    public abstract void onStart();

    public abstract void onStop();

    private boolean enabled;
    private boolean started;

    private final NoOpListener noOpListener = new NoOpListener();

    public static final class NoOpListener implements NamedConsumer {
        NoOpListener() {
        }

        @Override
        public void accept(Object event) {
        }

        @Override
        public void accept(StatusResult error) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        }

        @Override
        public String getName() {
            return NamedConsumer.DefaultImpls.getName(this);
        }
    }

}
