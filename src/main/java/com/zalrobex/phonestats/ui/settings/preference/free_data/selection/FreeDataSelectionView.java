/*
 * Callbacks a presenter uses to fill the free and non-free lists and show loading.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data.selection;

import java.util.List;

public interface FreeDataSelectionView<DATA> {
    void loadFreeData(List<? extends DATA> list);

    void loadNotFreeData(List<? extends DATA> list);

    void showLoading();
}
