/*
 * Contract for reading the current app mode, directly or as observable LiveData, and changing it
 * by type.
 */
package com.zalrobex.phonestats.repository.mode;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.mode.AppMode;

public interface AppModeDataSource<T extends AppMode> {

    T getCurrentAppMode();

    void update(AppMode.Type type);

    LiveData<T> getCurrentLiveAppMode();
}
