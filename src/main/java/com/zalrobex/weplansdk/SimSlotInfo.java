/*
 * Extends ConnectionSnapshot4 with the index of its SIM.
 */
package com.zalrobex.weplansdk;

public interface SimSlotInfo extends ConnectionSnapshot4 {
    int getSimIndex();
}
