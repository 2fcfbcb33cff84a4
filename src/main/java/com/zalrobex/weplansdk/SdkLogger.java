/*
 * Logger whose database write does nothing. Constructing it only calls SdkFactory.Companion.create
 * when a context is given, and it ignores level, message and error.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class SdkLogger implements DatabaseWriter {
    private final boolean enabled = true;

    @Override
    public void saveToDatabase(String tag, String extra) {
    }

    public SdkLogger(Context context, String level, String message, Throwable error) {
        if (context != null) {
            SdkFactory.Companion.create(context);
        }
    }
}
