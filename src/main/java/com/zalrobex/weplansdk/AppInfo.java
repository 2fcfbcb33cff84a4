/*
 * Reports an app's enabled state, name and integer uid to its callers.
 */
package com.zalrobex.weplansdk;

public interface AppInfo {
    boolean isEnabled();

    String getName();

    int getUid();
}
