/*
 * Names the direction of a call, each constant carrying a display string, and maps such a string
 * back to a constant through the companion's lookup, falling back to UNKNOWN when nothing matches.
 */
package com.zalrobex.sdk.stats.domain.call;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CallStatType {
    UNKNOWN("Unknown"),
    INCOMING("Incoming"),
    OUTGOING("Outgoing");
    private final String readableName;

    CallStatType(String readableName) {
        this.readableName = readableName;
    }

    public final String getReadableName() {
        return readableName;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns the first type whose readable name matches, or UNKNOWN
        public final CallStatType get(String name) {
            // A null name fails here with an exception instead of reaching the UNKNOWN fallback.
            Intrinsics.checkNotNullParameter(name, "name");
            CallStatType match = null;
            int length = CallStatType.values().length;
            for (int i = 0; i < length; i++) {
                CallStatType candidate = CallStatType.values()[i];
                if (Intrinsics.areEqual(candidate.getReadableName(), name)) {
                    match = candidate;
                    break;
                }
            }
            // Matching is exact and case-sensitive, so get("Outgoing") gives OUTGOING while
            // get("outgoing") gives UNKNOWN.
            return match == null ? CallStatType.UNKNOWN : match;
        }
    }
}
