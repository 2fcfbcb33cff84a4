/*
 * Supplies a list of SimSlot entries through one getter.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface SimSlotSource {

    List<SimSlot> getItems();

}
