/*
 * Builds the tracker's cell event listener; the tracker wraps it in a lazy value so it runs once,
 * and the listener reaches the tracker's map through the tracker field kept here.
 */
package com.zalrobex.weplansdk;

final class CellEventListenerFactory extends kotlin.jvm.internal.Lambda<CellEventListener> implements kotlin.jvm.functions.Function0<CellEventListener> {
    final CellEventTracker tracker;
    CellEventListenerFactory(CellEventTracker cellEventTracker) {
        super(0);
        this.tracker = cellEventTracker;
    }

    @Override
    public final CellEventListener invoke() {
        return new CellEventListener(this);
    }
}
