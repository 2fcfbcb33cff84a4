package com.zalrobex.sdk.stats.overlay;

/**
 * Told when someone asks for a throughput overlay; showing it is up to the listener.
 */
public interface ThroughputOverlayListener {
    void onGlobalThroughputOverlayRequested();

    void onAppThroughputOverlayRequested(int appUid);
}
