/*
 * Callback that receives one untyped value per call.
 */
package com.zalrobex.weplansdk;

public interface ValueCallback {
    void onValue(Object value);
}
