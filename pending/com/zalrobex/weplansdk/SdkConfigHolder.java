package com.zalrobex.weplansdk;

/**
 * Read and write access to the client config.
 */
public interface SdkConfigHolder {

    void setConfig(SdkClientConfig config);

    SdkClientConfig getConfig();
}
