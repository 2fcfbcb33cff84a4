/*
 * Contract for reading and writing the stored latest version, the minimum required version and the
 * last version-check time.
 */
package com.zalrobex.phonestats.commons.shared_preferences;

public interface PreferencesManager {
    int getAppLastVersion();
    int getAppVersionRequired();
    long getLastNewVersionCheckDate();

    void setAppLastVersion(int value);
    void setAppVersionRequired(int value);
    void setLastNewVersionCheckDate(long value);
}
