/*
 * Lets a caller register a listener of the type parameter. Removing a listener is not part of this
 * contract.
 */
package com.zalrobex.weplansdk;

public interface Listenable<Listener> {
    void register(Listener listener);
}
