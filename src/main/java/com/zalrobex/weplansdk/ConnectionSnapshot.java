/*
 * Groups three AlarmScheduler values with a Toggleable sync alarm and holds no logic.
 */
package com.zalrobex.weplansdk;

public interface ConnectionSnapshot {
    AlarmScheduler getActive();

    AlarmScheduler getNeighbour();

    AlarmScheduler getPrimary();

    Toggleable getSyncAlarm();
}
