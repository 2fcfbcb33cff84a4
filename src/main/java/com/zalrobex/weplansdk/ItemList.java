/*
 * Exposes items of a SimInfo subtype and an insertAt taking an item and an int.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface ItemList<T extends SimInfo> {

    List<T> getItems();

    void insertAt(T simInfo, int mccMnc);
}
