/*
 * Contract for adding Callback instances to a registry and removing them.
 */
package com.zalrobex.weplansdk;

public interface ListenerRegistry {
    void addListener(Callback callback);

    void removeListener(Callback callback);
}
