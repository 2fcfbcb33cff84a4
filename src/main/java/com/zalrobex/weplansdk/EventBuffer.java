/*
 * Accumulates added cell identity items, returns them as MODEL values, and reports the time of the
 * last update.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface EventBuffer<MODEL> {
    void add(CellIdentityWrapper item);

    void clear();

    List<MODEL> getItems();

    WeplanDate getLastUpdate();
}
