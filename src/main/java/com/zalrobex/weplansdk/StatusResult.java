/*
 * Models a status as a message string, with one shared unknown status fixed to "Unknown" and error
 * statuses that carry a caller's message.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.Intrinsics;

public abstract class StatusResult {

    private final String message;

    /**
     * Private constructor, which limits subclasses to the two nested ones.
     */
    private StatusResult(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public static final class UnknownStatus extends StatusResult {
        public static final UnknownStatus INSTANCE = new UnknownStatus();

        private UnknownStatus() {
            super("Unknown");
        }
    }

    public static final class ErrorStatus extends StatusResult {
        public ErrorStatus(String message) {
            super(message);
            // The null check runs after super, so a null message throws only after the base field
            // has been set.
            Intrinsics.checkNotNullParameter(message, "message");
        }
    }
}
