/*
 * Groups the four settings screens (apps, calls, SMS, general) as nested fragments of one closed
 * base class. Each screen fills its preference hierarchy from its own XML resource in
 * onCreatePreferences. It then reports a screen view to the tracker under its own SETTINGS
 * constant. The screens share no state.
 */
package com.zalrobex.phonestats.ui.settings;

import android.os.Bundle;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.commons.ContextTrackerExtensionsKt;
import com.zalrobex.phonestats.tracking.TrackerConstants;

public abstract class SettingsPreferenceFragment extends androidx.preference.PreferenceFragmentCompat {

    // Only the nested fragments below extend this class
    private SettingsPreferenceFragment() {
    }

    /**
     * Screen for app settings, built from app_preferences.
     */
    public static final class AppPreferenceFragment extends SettingsPreferenceFragment {
 
         @Override
         public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
             // The savedInstanceState and rootKey arguments are not used; the whole XML resource
             // is added to the screen.
             addPreferencesFromResource(R.xml.app_preferences);
             // trackScreen is an extension function called with the fragment as receiver; each
             // subclass passes a different SETTINGS screen constant, so the four pages are
             // reported separately.
             ContextTrackerExtensionsKt.trackScreen(this, TrackerConstants.Section.SETTINGS.Screen.SETTINGS_APPS);
         }
     }

    /**
     * Screen for call settings, built from call_preferences.
     */
    public static final class CallPreferenceFragment extends SettingsPreferenceFragment {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.call_preferences);
            ContextTrackerExtensionsKt.trackScreen(this, TrackerConstants.Section.SETTINGS.Screen.SETTINGS_CALL);
        }
    }

    /**
     * Screen for SMS settings, built from sms_preferences.
     */
    public static final class SmsPreferenceFragment extends SettingsPreferenceFragment {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.sms_preferences);
            ContextTrackerExtensionsKt.trackScreen(this, TrackerConstants.Section.SETTINGS.Screen.SETTINGS_SMS);
        }
    }

    /**
     * Screen for general settings, built from general_preferences.
     */
    public static final class GeneralPreferenceFragment extends SettingsPreferenceFragment {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.general_preferences);
            ContextTrackerExtensionsKt.trackScreen(this, TrackerConstants.Section.SETTINGS.Screen.SETTINGS_GENERAL);
        }
    }
}
