package com.zalrobex.weplansdk;

/**
 * The SDK log store, as SdkFactory hands it out; SdkLogInfoRepository keeps the log rows.
 */
public interface NetworkDataProvider {
}
