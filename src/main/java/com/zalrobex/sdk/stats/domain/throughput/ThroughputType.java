/*
 * Enumerates throughput session directions, each with a numeric code and a display name.
 * Companion.get resolves either form back to a constant.
 */
package com.zalrobex.sdk.stats.domain.throughput;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 *  Defines the type of a throughput session.
 */
public enum ThroughputType {
    /**
     * get never compares against Unknown, so any code or name other than those of Download and
     * Upload falls through to the Unknown fallback, including Unknown's own -1 or "Unknown".
     */
    Unknown(-1, "Unknown"),
    Download(1, "Download"),
    Upload(2, "Upload");

    public static final Companion Companion = new Companion(null);

    private final int value;

    public final int getValue() {
        return value;
    }

    private final String readableName;

    public final String getReadableName() {
        return readableName;
    }

    ThroughputType(int value, String readableName) {
        this.value = value;
        this.readableName = readableName;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For example, get(2) returns Upload, while get(0) or get(-1) returns Unknown.
         */
        public final ThroughputType get(int value) {
            if (value == Download.getValue()) {
                return Download;
            } else if (value == Upload.getValue()) {
                return Upload;
            }
            return Unknown;
        }

        /**
         * Calls equals on the argument, so matching is case-sensitive ("download" yields Unknown),
         * and a null name throws NullPointerException.
         */
        public final ThroughputType get(String readableName) {
            if (readableName.equals(Download.getReadableName())) {
                return Download;
            } else if (readableName.equals(Upload.getReadableName())) {
                return Upload;
            }
            return Unknown;
        }
    }
}
