/*
 * Read-only description of one permission: its name, short name, grant state and category.
 */
package com.zalrobex.sdk.core.permissions.model;

public interface PermissionInfo {
    String getName();

    String getSimpleName();

    boolean isDangerous();

    boolean isGranted();

    boolean isSpecial();
}
