/*
 * Exposes device info, a version string and client flags; DefaultImpls builds a user-agent-style
 * version string from the device info.
 */
package com.zalrobex.weplansdk;

public interface ClientInfo {

    DeviceInfo3 get();

    String getVersion();

    boolean isDeviceOwner();

    boolean isEnabled();

    boolean isRoaming();

    final class DefaultImpls {

        public static String getVersion(ClientInfo clientInfo) {
            DeviceInfo3 deviceInfo = clientInfo.get();

            // Layout: a fixed SDK prefix, then OS version/API level/build id and
            // manufacturer/model/brand in parentheses, then app package/version name/version code.
            return "ExampleSdk/248/2.7.7-example-pro (Android " + deviceInfo.getOsVersion() + "/" + deviceInfo.getApiLevel() + "/" + deviceInfo.getBuildId() + "; " + deviceInfo.getManufacturer() + "/" + deviceInfo.getModel() + "/" + deviceInfo.getBrand() + ") " + deviceInfo.getAppPackage() + "/" + deviceInfo.getAppVersionName() + "/" + deviceInfo.getAppVersionCode();
        }

    }

}
