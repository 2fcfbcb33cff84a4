package com.zalrobex.weplansdk;

import java.util.List;

/**
 * A page of items limited to CellSignal subtypes, with a separately reported count.
 */
public interface PagedList<T extends CellSignal> {

    int getCount();

    List<T> getItems();

}
