/*
 * Strategy that a list adapter calls as each item view is shown, so an entrance animation, or
 * none, can be plugged in.
 */
package com.zalrobex.phonestats.ui.util.animation;

import android.view.View;

public interface AdapterItemAnimation {
    void animateItem(View item, int position);
}
