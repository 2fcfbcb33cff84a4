/*
 * Contract for a permission whose settings screen, availability and grant state can be queried.
 */
package com.zalrobex.sdk.core.permissions.model;

public interface PermissionChecker {
    String getPermissionActivityPath();

    boolean isAvailable();

    boolean isGranted();
}
