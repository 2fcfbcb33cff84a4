/*
 * Declares a single refresh action for implementers to run on demand.
 */
package com.zalrobex.weplansdk;

public interface Refreshable {
    void refresh();
}
