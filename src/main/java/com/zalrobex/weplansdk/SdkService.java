/*
 * Contract for connecting, disconnecting, listening to and querying the SDK account.
 */
package com.zalrobex.weplansdk;

public interface SdkService {
    void connect();
    void disconnect();
    void addListener(SdkAccountState listener);
    boolean isDisabled();
    SdkSubscriptionStatus getSdkAccount();
}
