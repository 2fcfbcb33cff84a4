package com.zalrobex.sdk.core.permissions.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each nested subclass is a single INSTANCE carrying a permission string and a special flag.
 */
public abstract class SdkPermission {
    private final String value;
    private final boolean isSpecial;

    public final String getValue() {
        return this.value;
    }

    public final boolean isSpecial() {
        return this.isSpecial;
    }

    private SdkPermission(String str, boolean isSpecial) {
        this.value = str;
        this.isSpecial = isSpecial;
    }

    // Bit 2 of the mask marks isSpecial as defaulted to false
    SdkPermission(String str, boolean isSpecial, int i, DefaultConstructorMarker marker) {
        // Subclasses passing mask 2 always end up non-special, whatever flag they pass. With mask
        // 0 the given flag is kept.
        this(str, (i & 2) != 0 ? false : isSpecial);
    }

    /**
     * Keeps the flag as passed, so only subclasses built through this constructor can be special.
     */
    public SdkPermission(String str, boolean isSpecial, DefaultConstructorMarker marker) {
        this(str, isSpecial);
    }

    public static final class NOTIFICATION extends SdkPermission {
        public static final NOTIFICATION INSTANCE = new NOTIFICATION();

        private NOTIFICATION() {
            // Special, because the flag passes through unchanged.
            super("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", true, (DefaultConstructorMarker) null);
        }
    }

    public static final class ACTIVITY_RECOGNITION extends SdkPermission {
        public static final ACTIVITY_RECOGNITION INSTANCE = new ACTIVITY_RECOGNITION();

        private ACTIVITY_RECOGNITION() {
            super("android.permission.ACTIVITY_RECOGNITION", false, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class KILL_APPS extends SdkPermission {
        public static final KILL_APPS INSTANCE = new KILL_APPS();

        private KILL_APPS() {
            super("android.permission.KILL_BACKGROUND_PROCESSES", false, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class APPS_USAGE extends SdkPermission {
        public static final APPS_USAGE INSTANCE = new APPS_USAGE();

        private APPS_USAGE() {
            // Special, and its value is not an android.permission name, so it cannot be checked as
            // an OS permission string.
            super("apps_usage", true, (DefaultConstructorMarker) null);
        }
    }

    public static final class READ_CALL_LOG extends SdkPermission {
        public static final READ_CALL_LOG INSTANCE = new READ_CALL_LOG();

        private READ_CALL_LOG() {
            super("android.permission.READ_CALL_LOG", false, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class READ_PHONE_STATE extends SdkPermission {
        public static final READ_PHONE_STATE INSTANCE = new READ_PHONE_STATE();

        private READ_PHONE_STATE() {
            super("android.permission.READ_PHONE_STATE", false, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class ACCESS_BACKGROUND_LOCATION extends SdkPermission {
        public static final ACCESS_BACKGROUND_LOCATION INSTANCE = new ACCESS_BACKGROUND_LOCATION();

        private ACCESS_BACKGROUND_LOCATION() {
            super("android.permission.ACCESS_BACKGROUND_LOCATION", false, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class ACCESS_FINE_LOCATION extends SdkPermission {
        public static final ACCESS_FINE_LOCATION INSTANCE = new ACCESS_FINE_LOCATION();

        private ACCESS_FINE_LOCATION() {
            super("android.permission.ACCESS_FINE_LOCATION", false, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class ACCESS_COARSE_LOCATION extends SdkPermission {
        public static final ACCESS_COARSE_LOCATION INSTANCE = new ACCESS_COARSE_LOCATION();

        private ACCESS_COARSE_LOCATION() {
            super("android.permission.ACCESS_COARSE_LOCATION", false, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class USAGE_STATS extends SdkPermission {
        public static final USAGE_STATS INSTANCE = new USAGE_STATS();

        private USAGE_STATS() {
            // Special. This value is the only entry in the repository's special-permission list.
            super("android.permission.PACKAGE_USAGE_STATS", true, (DefaultConstructorMarker) null);
        }
    }
}
