/*
 * Default methods give every implementer fixed values: code 248, a constant name string and
 * NetworkIdentityDefaults as settings. They come from static Util helpers that ignore their
 * argument.
 */
package com.zalrobex.weplansdk;

public interface SdkVersionInfo {

    default int getSdkVersionCode() { return Util.getSdkVersionCode(this); }

    default String getSdkVersionName() { return Util.getSdkVersionName(this); }

    default SimConnectionStatus getSdkSettings() { return Util.getSdkSettings(this); }

    final class Util{

        public static int getSdkVersionCode(SdkVersionInfo sdkVersionInfo) {
            return 248;
        }

        public static String getSdkVersionName(SdkVersionInfo sdkVersionInfo) {
            return "2.7.7-weplan-pro";
        }

        public static SimConnectionStatus getSdkSettings(SdkVersionInfo sdkVersionInfo) {
            return SimConnectionStatus.NetworkIdentityDefaults.INSTANCE;
        }
    }
}
