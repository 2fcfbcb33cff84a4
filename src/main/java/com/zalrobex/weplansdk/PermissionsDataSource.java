package com.zalrobex.weplansdk;

import java.util.List;

/**
 * The permissions an installed package requests in its manifest.
 */
public interface PermissionsDataSource {

    List<String> getPermissions(String appPackage);
}
