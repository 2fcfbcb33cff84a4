/*
 * Reads the current app mode directly or as LiveData, and sets it by type.
 */
package com.zalrobex.phonestats.domain.mode;

import androidx.lifecycle.LiveData;

public interface AppModeRepository {

    AppMode getCurrentAppMode();
    LiveData<AppMode> getLiveCurrentAppMode();
    void setAppMode(AppMode.Type newAppMode);

}
