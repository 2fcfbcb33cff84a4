/*
 * Declares a repository whose configuration is a DataRetentionPolicy, read and replaced through a
 * getter and setter.
 */
package com.zalrobex.weplansdk;

public interface AppStatsKpiRepository extends Configurable<DataRetentionPolicy> {
    DataRetentionPolicy getSettings();

    void setSettings(DataRetentionPolicy settings);
}
