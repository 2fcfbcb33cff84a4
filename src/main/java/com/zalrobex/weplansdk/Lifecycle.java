/*
 * Declares paired start and stop calls for components with a running phase.
 */
package com.zalrobex.weplansdk;

public interface Lifecycle {
    void start();
    void stop();
}
