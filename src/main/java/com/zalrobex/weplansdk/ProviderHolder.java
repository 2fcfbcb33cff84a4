package com.zalrobex.weplansdk;

/**
 * Exposes the current ScreenState to callers.
 */
public interface ProviderHolder {

    ScreenState getProvider();

}
