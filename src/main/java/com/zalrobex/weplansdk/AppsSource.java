/*
 * Supplies a list of app records whose type is bounded by AppInfo.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface AppsSource<APP extends AppInfo> {

    List<APP> get();

}
