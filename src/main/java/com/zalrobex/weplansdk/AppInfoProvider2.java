/*
 * Abstraction for listing the installed applications and resolving a display name for each one.
 */
package com.zalrobex.weplansdk;

import android.content.pm.ApplicationInfo;

import java.util.List;

public interface AppInfoProvider2 {
    List<ApplicationInfo> getInstalledApps();

    String getAppName(ApplicationInfo applicationInfo);
}
