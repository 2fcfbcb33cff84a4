/*
 * Read and write access to the SDK's identifiers configuration.
 */
package com.zalrobex.weplansdk;

public interface SdkConfigHolder {

    void setConfig(Identifiers config);

    Identifiers getConfig();
}
