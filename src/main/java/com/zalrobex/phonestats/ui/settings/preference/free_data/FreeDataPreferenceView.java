/*
 * Generic view contract that receives LiveData for the free items and their count, so the view can
 * observe later updates.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface FreeDataPreferenceView<TYPE> {

    void showFreeDataList(LiveData<List<TYPE>> data);
    void showFreeDataCount(LiveData<Integer> count);
}
