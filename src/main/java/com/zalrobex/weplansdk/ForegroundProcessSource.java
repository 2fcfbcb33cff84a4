/*
 * Locates the current foreground process as a Checker.
 */
package com.zalrobex.weplansdk;

public interface ForegroundProcessSource {
    Checker findCurrentProcess();
}
