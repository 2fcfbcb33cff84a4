/*
 * Does-nothing AdapterItemAnimation for lists whose items should appear without any entrance
 * effect.
 */
package com.zalrobex.phonestats.ui.util.animation;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NoAnimation implements AdapterItemAnimation {

    public void animateItem(@NotNull View item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
