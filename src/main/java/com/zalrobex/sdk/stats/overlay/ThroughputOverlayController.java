package com.zalrobex.sdk.stats.overlay;

/**
 * Only relays overlay requests to registered listeners, and showing the overlay is left to them.
 * The int given to requestAppThroughputOverlay is passed unchanged to every listener.
 */
public interface ThroughputOverlayController {
    /**
     * Add a listener to receive throughput overlay callbacks.
     */
    void addThroughputOverlayListener(ThroughputOverlayListener callback);


    /**
     * Removes the listener from the callbacks to receive data from it.
     * */
    void removeThroughputOverlayListener(ThroughputOverlayListener callback);

    /**
     * Request the global throughput overlay to start displaying data.
     * This method just makes a request, it is up to the notified developer
     * back with that request to invoke the throughput overlay.
     * */
    void requestGlobalThroughputOverlay();

    /**
     * Request the overlay screen which displays just a specific app screen throughput data.
     * This method just makes a request, it is up to the notified developer
     * back with that request to invoke the throughput overlay.
     * */
    void requestAppThroughputOverlay(int uid);
}
