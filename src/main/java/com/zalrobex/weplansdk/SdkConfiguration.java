/*
 * Groups the SDK settings, auth, account state and the global and custom KPI settings behind one
 * accessor.
 */
package com.zalrobex.weplansdk;

public interface SdkConfiguration {

    SdkSettings2 getSdkConfig();

    SdkAuth getAuth();

    SdkAccountState getSdkAccount();

    KpiSettingsRegistry getSdkGlobalKpiSettings();

    SettingsKpiProvider getSdkCustomKpiSettings();
}
