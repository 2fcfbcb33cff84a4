/*
 * Callback that receives one AppInfo4 value through handle.
 */
package com.zalrobex.weplansdk;

public interface WeplanListener {
    void handle(AppInfo4 appInfo4);
}
