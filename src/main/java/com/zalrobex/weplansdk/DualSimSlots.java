package com.zalrobex.weplansdk;

/**
 * Exposes one lifecycle per SIM slot, the first and the second.
 */
public interface DualSimSlots {

    Lifecycle getFirstSim();

    Lifecycle getSecondSim();
}
