/*
 * A header paired with a list of items, generic in both types.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment;

import java.util.List;

public interface Section<HEADER, ITEM> {

    HEADER getSectionHeader();

    List<ITEM> getSectionItems();

    /**
     * Returns false by default even when getSectionHeader gives a value, so an implementation must
     * override it to report a header.
     */
    default boolean hasHeader() {
        return DefaultImpls.hasHeader(this);
    }

    public final static class DefaultImpls {

        public static <HEADER, ITEM> boolean hasHeader(Section<? extends HEADER, ? extends ITEM> section) {
            return false;
        }
    }
}
