/*
 * Single-method contract that answers whether something is available.
 */
package com.zalrobex.weplansdk;

public interface Checker {
    boolean isAvailable();
}
