package com.zalrobex.weplansdk;

import java.util.List;

/**
 * A page of items limited to CellSignal3 subtypes, with a separately reported count.
 */
public interface PagedList<T extends CellSignal3> {

    int getCount();

    List<T> getItems();

}
