/*
 * Singleton broker for throughput overlay requests. Listeners register in a shared static list,
 * and each request method forwards the call to every registered listener in registration order.
 */
package com.zalrobex.sdk.stats.overlay;

import java.util.ArrayList;
import java.util.List;

public final class OverlayController implements ThroughputOverlayController {

    private OverlayController() {}

    public static final OverlayController INSTANCE = new OverlayController();

    private static final List<ThroughputOverlayListener> overlayListeners = new ArrayList<>();

    @Override
    public void addThroughputOverlayListener(ThroughputOverlayListener callback) {
        // contains compares with equals, so a listener added twice is stored once and notified
        // once per request.
        if (!overlayListeners.contains(callback)) {
            overlayListeners.add(callback);
        }
    }

    @Override
    public void removeThroughputOverlayListener(ThroughputOverlayListener callback) {
        if (overlayListeners.contains(callback)) {
            overlayListeners.remove(callback);
        }
    }

    @Override
    public void requestGlobalThroughputOverlay() {
        // The list is iterated directly, so a listener that adds or removes listeners inside its
        // callback makes the loop throw ConcurrentModificationException.
        for (ThroughputOverlayListener l : overlayListeners) {
            l.onGlobalThroughputOverlayRequested();
        }
    }

    @Override
    public void requestAppThroughputOverlay(int appId) {
        for (ThroughputOverlayListener l : overlayListeners) {
            l.onAppThroughputOverlayRequested(appId);
        }
    }

}
