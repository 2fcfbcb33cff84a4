/*
 * An EventSource of AlarmType events that can be switched on or off.
 */
package com.zalrobex.weplansdk;

public interface Toggleable extends EventSource<AlarmType> {
    void setEnabled(boolean enabled);
}
