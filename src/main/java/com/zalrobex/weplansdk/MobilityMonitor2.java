/*
 * Publishes mobility changes from a ListenerRegistry as ActivityType events. startMonitoring first
 * emits the current value and then registers one callback, which forwards each update through
 * updateMobility, where repeats are dropped. stopMonitoring unregisters that same callback
 * instance.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.logger.Logger;

public final class MobilityMonitor2 extends BaseEventSource<ActivityType> {
    private final ListenerRegistry inferredMobilityDetector;
    private ActivityType currentMobility = ActivityType.UNKNOWN;
    /**
     * Kept as a single field so stopMonitoring removes exactly the instance that startMonitoring
     * added.
     */
    private final Callback mobilityCallback = new InferredMobilityCallback();

    private final class InferredMobilityCallback implements Callback {
        InferredMobilityCallback() {
        }

        @Override
        public void onUpdate(ActivityType inferredMobility) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inferredMobility, "inferredMobility");
            MobilityMonitor2.this.updateMobility(inferredMobility);
        }
    }

    public MobilityMonitor2(ListenerRegistry listenerRegistry) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listenerRegistry, "inferredMobilityDetector");
        this.inferredMobilityDetector = listenerRegistry;
    }

    // Only notifies when the inferred mobility changes
    private final void updateMobility(ActivityType mobility) {
        // Example: from UNKNOWN, the updates A, A, B emit A and then B. currentMobility is kept
        // across a stop and restart.
        if (mobility != this.currentMobility) {
            this.currentMobility = mobility;
            notifyNewEvent(mobility);
        }
    }

    @Override
    public void startMonitoring() {
        Logger.Log.info("Starting " + MobilityMonitor2.class.getSimpleName());
        // Emitted before registering, so subscribers get a value at once (UNKNOWN on the first
        // start); this emit skips the change check.
        notifyNewEvent(this.currentMobility);
        this.inferredMobilityDetector.addListener(this.mobilityCallback);
    }

    @Override
    public void stopMonitoring() {
        Logger.Log.info("Stopping " + MobilityMonitor2.class.getSimpleName());
        this.inferredMobilityDetector.removeListener(this.mobilityCallback);
    }
}
