package com.zalrobex.weplansdk;

/**
 * Device and host-app values read once per snapshot (DeviceInfoProviderImpl), used for the SDK's
 * user agent (ClientInfo) and the login request (LoginRequestMapper).
 */
public interface DeviceInfo3 {

    /**
     * First 8 digits of the device id (the type allocation code), or "" when unavailable.
     */
    String getTac();

    String getModel();

    String getManufacturer();

    String getBrand();

    /**
     * Screen resolution as width x height.
     */
    String getDisplay();

    String getOsVersion();

    String getIncrementalVersion();

    String getBuildId();

    String getApiLevel();

    String getAppVersionCode();

    String getAppVersionName();

    String getAppPackage();
}
