package com.zalrobex.weplansdk;

/**
 * The device power events the SDK reacts to: boot completed and shutdown.
 */
public enum PowerState {
    PowerOn,
    PowerOff
}
