/*
 * Adds a slot index to a ServiceSession.
 */
package com.zalrobex.weplansdk;

public interface SlotInfo extends ServiceSession {
    int getSlotIndex();
}
