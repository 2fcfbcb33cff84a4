/*
 * Supplies a list of AppInfo4 entries through one get call.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface AppInfoListProvider {

    List<AppInfo4> get();
}
