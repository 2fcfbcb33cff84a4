/*
 * Declares one boolean query, isChecked, for objects that report a checked state.
 */
package com.zalrobex.weplansdk;

public interface Checkable {
    boolean isChecked();
}
