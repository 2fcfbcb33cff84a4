/*
 * Base receiver for error broadcasts. Its Companion builds the Intent such broadcasts carry, with
 * the message and the exception packed in as extras.
 */
package com.zalrobex.weplansdk;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;

public abstract class ErrorBroadcastReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Intent getErrorIntent(Exception exception, String message) {
            // Receivers must filter on this exact action string to get the intent.
            Intent intent = new Intent("com.zalrobex.weplansdk.notifyError");
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            // Readers must use the same keys, exception and message, to get the values back.
            bundle.putSerializable("exception", exception);
            intent.putExtras(bundle);
            return intent;
        }
    }
}
