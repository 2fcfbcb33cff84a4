package com.zalrobex.weplansdk;

/**
 * This groups the SDK settings, auth, account and KPI settings providers.
 */
public interface SdkConfiguration {

    SdkSettings getSdkConfig();

    AuthRepository getAuth();

    SdkAccountConfig getSdkAccount();

    KpiSettingsProvider getSdkGlobalKpiSettings();

    CustomKpiSettingsProvider getSdkCustomKpiSettings();
}
