package com.zalrobex.weplansdk;

/**
 * This exposes three integer accessors. No ranges or defaults are defined here.
 */
public interface SlotRelation {
    int getRelationLinePlanId();

    int getRelationWeplanDeviceId();

    int getSlotIndex();
}
