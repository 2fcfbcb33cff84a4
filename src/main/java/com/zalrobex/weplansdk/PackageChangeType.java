/*
 * Lists package change kinds, each with a numeric code and a past-tense label, and maps a code
 * back to its kind by linear scan.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PackageChangeType {
    /**
     * Label text differs from the constant name; for example Remove has the label Removed.
     */
    Unknown(-1, "Unknown"),
    Remove(0, "Removed"),
    Install(1, "Installed"),
    Update(2, "Updated");

    public static final Companion Companion;
    private final int code;
    private final String label;

    static {
        Companion = new Companion(null);
    }

    private PackageChangeType(int n2, String string2) {
        this.code = n2;
        this.label = string2;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Any code outside -1 to 2 returns Unknown, for example fromCode(5), and fromCode(-1) also
         * gives Unknown by matching its own code.
         */
        public final PackageChangeType fromCode(int n) {
            for (PackageChangeType packageChangeType : PackageChangeType.values()) {
                if (packageChangeType.getCode() == n) {
                    return packageChangeType;
                }
            }
            return PackageChangeType.Unknown;
        }
    }

}
