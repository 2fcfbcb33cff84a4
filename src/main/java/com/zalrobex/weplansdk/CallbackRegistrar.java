/*
 * Refreshable that registers a callback and returns a Refreshable.
 */
package com.zalrobex.weplansdk;

public interface CallbackRegistrar<Callback> extends Refreshable {
    Refreshable register(Callback callback);
}
