/*
 * Contract for reading the current account, typed as a WeplanAccount subtype, and for registering
 * an SdkAccountState listener.
 */
package com.zalrobex.weplansdk;

public interface AccountProvider<ACCOUNT extends WeplanAccount> {
    ACCOUNT get();

    void setListener(SdkAccountState state);
}
