/*
 * An extension-style helper that returns the dual-SIM slot provider for a context from the shared
 * ClientProviderHolder, after a null check on the context.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class EventTriggerExtensions {

    public static final DualSimSlots getEventTriggerProvider(Context $this$eventTriggerProvider) {
        Intrinsics.checkNotNullParameter($this$eventTriggerProvider, "$this$getEventTriggerProvider");
        return ClientProviderHolder.INSTANCE.getProvider($this$eventTriggerProvider);
    }
}
