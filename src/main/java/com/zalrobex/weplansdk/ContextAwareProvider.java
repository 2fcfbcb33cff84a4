/*
 * Marker implementation whose constructor accepts an Android Context but keeps nothing.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class ContextAwareProvider implements Marker {

    public ContextAwareProvider(Context context) {
    }
}
