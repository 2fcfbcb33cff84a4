package com.zalrobex.weplansdk;

/**
 * SIM information extended with its slot index and two boxed Integer relation ids, which may be
 * null.
 */
public interface SlotRelation extends SimInfo {

    int getSlotIndex();

    Integer getRelationLinePlanId();

    Integer getRelationWeplanDeviceId();

}
