/*
 * Exposes a single label string.
 */
package com.zalrobex.weplansdk;

public interface LabelProvider {
    String getLabel();
}
