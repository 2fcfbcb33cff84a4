package com.zalrobex.phonestats.ui.settings.preference.app_mode;

import com.zalrobex.phonestats.domain.mode.AppMode;

/**
 * View contract that receives the current AppMode to display.
 */
public interface AppModePreferenceView {

    void loadAppMode(AppMode mode);
}
