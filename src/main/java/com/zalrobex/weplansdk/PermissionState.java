/*
 * Pairs an SDK permission with an enabled flag and renders the pair as text.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;

public abstract class PermissionState {

    private final SdkPermission permission;
    private final boolean enabled;

    /**
     * Private constructor, so only the nested subclasses can create instances.
     */
    private PermissionState(SdkPermission permission, boolean enabled) {
        this.permission = permission;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // Appends the permission's value, a space, then the state word; a disabled permission
        // whose value is X gives "X disabled".
        StringBuilder builder = new StringBuilder();
        String value = this.permission.getValue();
        builder.append(value).append(' ');
        String state;
        if (this.enabled) {
            state = "enabled";
        } else {
            state = "disabled";
        }

        builder.append(state);
        return builder.toString();
    }

    public static final class UsageStatsPermissionState extends PermissionState {
        public UsageStatsPermissionState(boolean enabled) {
            // Fixes the permission to usage stats, so only the flag varies between instances.
            super(SdkPermission.USAGE_STATS.INSTANCE, enabled);
        }
    }
}
