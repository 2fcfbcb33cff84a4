/*
 * Identifies an app by name, package name and uid, with no usage counters.
 */
package com.zalrobex.phonestats.domain.data.internet;

public interface FreeApp {

    String getAppName();

    String getPackageName();

    int getUid();
}
