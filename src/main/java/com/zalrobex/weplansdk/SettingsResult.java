/*
 * Closed result type carrying a message. The private constructor limits subclasses to nested ones,
 * and NotRetrieved is a single shared instance with a fixed message.
 */
package com.zalrobex.weplansdk;

public abstract class SettingsResult {

    private final String message;

    private SettingsResult(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public static final class NotRetrieved extends SettingsResult {

        public static final NotRetrieved instance = new NotRetrieved();

        private NotRetrieved() {
            super("Settings not retrieved");
        }

    }

}
