package com.zalrobex.weplansdk;

/**
 * Exposes a single ProviderInfo to callers.
 */
public interface ProviderHolder {

    ProviderInfo getProvider();

}
