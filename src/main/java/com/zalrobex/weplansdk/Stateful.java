/*
 * Lets a holder read and replace one IP provider info value as its state.
 */
package com.zalrobex.weplansdk;

public interface Stateful {
    IpProviderInfo getState();

    void setState(IpProviderInfo ipProviderInfo);
}
