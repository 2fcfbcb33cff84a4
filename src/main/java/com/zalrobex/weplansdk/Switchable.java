/*
 * An enabled flag that can be set, plus a separate read-only active flag.
 */
package com.zalrobex.weplansdk;

public interface Switchable {
    void setEnabled(boolean isEnabled);
    boolean isEnabled();
    boolean isActive();
}
