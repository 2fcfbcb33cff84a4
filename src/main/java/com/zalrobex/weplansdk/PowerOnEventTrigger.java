/*
 * Singleton event source that emits PowerState.PowerOn each time notifyPowerOn is called. It
 * watches nothing itself, so starting and stopping monitoring do nothing.
 */
package com.zalrobex.weplansdk;

public final class PowerOnEventTrigger extends BaseEventSource<PowerState> {

    public final static PowerOnEventTrigger INSTANCE = new PowerOnEventTrigger();

    private PowerOnEventTrigger() {}

    public final void notifyPowerOn() {
        notifyNewEvent(PowerState.PowerOn);
    }

    @Override
    public void startMonitoring() {
        // Nothing to do here
    }

    @Override
    public void stopMonitoring() {
        // Nothing to do here
    }
}
