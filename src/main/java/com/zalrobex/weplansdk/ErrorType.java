/*
 * Error categories, each tied to a text label. fromLabel turns a label back into a constant and
 * falls back to UNKNOWN when no label matches.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ErrorType {
    UNKNOWN("Unknown"),
    BAD_REQUEST_EXCEPTION("BadRequestException"),
    UNAUTHORIZED("Unauthorized"),
    BAD_NETWORK_COUNTRY_ISO("BadNetworkCountryIso"),
    UNREACHABLE_HOST("UnreachableHost"),
    ABORTED("Aborted"),
    DATA_LIMIT("DataLimit");

    public static final Companion Companion = new Companion(null);

    /**
     * fromLabel compares against this text, so renaming a label changes which strings parse.
     */
    private final String label;

    ErrorType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * The static form of Companion.fromLabel, for Kotlin callers.
     */
    public static ErrorType fromString(String label) {
        return Companion.fromLabel(label);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Matching is exact and case-sensitive through Intrinsics.areEqual, which also accepts
         * null. "Aborted" gives ABORTED, while "aborted" or null gives UNKNOWN. The labels are
         * distinct, so at most one constant matches.
         */
        public final ErrorType fromLabel(String str) {
            ErrorType errorType;
            ErrorType[] values = ErrorType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    errorType = null;
                    break;
                }
                errorType = values[i];
                if (Intrinsics.areEqual(errorType.getLabel(), str)) {
                    break;
                }
                i++;
            }
            return errorType == null ? ErrorType.UNKNOWN : errorType;
        }
    }
}
