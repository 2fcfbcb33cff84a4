package com.zalrobex.sdk.stats.view;

import java.util.List;

public interface SectionItem<HEADER, ITEM> {

    final class DefaultImpls {
        /**
         * A section has a header exactly when getSectionHeader returns non-null.
         */
        public static <HEADER, ITEM> boolean hasHeader(SectionItem<? extends HEADER, ITEM> sectionItem) {
            return sectionItem.getSectionHeader() != null;
        }
    }

    HEADER getSectionHeader();

    List<ITEM> getSectionItems();

    boolean hasHeader();
}
