package com.zalrobex.weplansdk;

/**
 * Holds the callback a command reports to.
 */
public interface CallbackHolder<Callback> {
    Callback getCallback();
}
