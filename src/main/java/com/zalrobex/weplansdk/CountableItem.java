/*
 * Adds an integer count to a NetworkSnapshot3 item.
 */
package com.zalrobex.weplansdk;

public interface CountableItem extends NetworkSnapshot3 {

    int getCount();
}
